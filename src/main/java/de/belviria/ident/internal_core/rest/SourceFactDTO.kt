/*
 * Holds an optional id, type and payload, each read from JSON under its own name.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceFactDTO(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "payload")
    val payload: String?
)
