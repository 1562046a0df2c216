/*
 * Immutable holder for five nullable values read from JSON keys of the same names, with type
 * decoded as InteractionTypeDTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionAutoidDTO(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: InteractionTypeDTO?,
    @Json(name = "text") val text: String?,
    @Json(name = "target") val target: String?,
    @Json(name = "content") val content: String?,
)
