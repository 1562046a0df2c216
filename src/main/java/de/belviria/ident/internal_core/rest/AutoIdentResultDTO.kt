/*
 * Carries the required parsed document plus an optional array of its code/value fields.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoIdentResultDTO(
    @Json(name = "doc")
    val doc: AutoIdentDocumentDTO,
    @Json(name = "fields")
    val fields: Array<AutoIdentDocumentField>?
)
