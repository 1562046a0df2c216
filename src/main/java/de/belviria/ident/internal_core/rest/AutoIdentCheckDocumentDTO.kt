/*
 * Holds a document check result together with a flag saying whether the check is complete; neither
 * may be null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoIdentCheckDocumentDTO(
    @Json(name = "resultData")
    val resultData: AutoIdentResultDTO,
    @Json(name = "isComplete")
    val isComplete: Boolean
)
