/*
 * Moshi data class for the chat request body; each property maps to the JSON key of the same name,
 * and all five are required and non-null.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRequestDataDTO(
    @Json(name = "nickname") val nickname: String,
    @Json(name = "category") val category: String,
    @Json(name = "language") val language: String,
    @Json(name = "channel") val channel: String,
    @Json(name = "info") val info: ChatRequestInfoDTO
)
