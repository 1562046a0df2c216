/*
 * Holds numeric status and sub-status codes plus optional user feedback text, all of them
 * nullable.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoIdentStatusDTO(
    @Json(name = "statusCode")
    val statusCode: Int?,
    @Json(name = "subStatusCode")
    val subStatusCode: Int?,
    @Json(name = "userFeedback")
    val userFeedback: String?
)
