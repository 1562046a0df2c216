/*
 * A choice read from JSON, made of a key and its display text, both required to be non-null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChoicesDTO(
    @Json(name = "key") val key: String,
    @Json(name = "display") val display: String
)
