/*
 * Carries countryCode, typePdcId, codePdc and documentNumber, all nullable, so any of them may be
 * absent or null in JSON.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoIdentDocumentDTO(
    @Json(name = "countryCode")
    val countryCode: String?,
    @Json(name = "typePdcId")
    val typePdcId: Int?,
    @Json(name = "codePdc")
    val codePdc: String?,
    @Json(name = "documentNumber")
    val documentNumber: String?
)
