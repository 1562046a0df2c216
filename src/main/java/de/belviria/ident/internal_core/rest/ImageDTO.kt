/*
 * Mutable holder for six nullable strings of an image entry, each bound to a JSON key of the same
 * name.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDTO (
    @Json(name = "id") var id : String?,
    @Json(name = "type") var type : String?,
    @Json(name = "text") var text : String?,
    @Json(name = "action") var action : String?,
    @Json(name = "target") var target : String?,
    @Json(name = "response") var response : String?
)
