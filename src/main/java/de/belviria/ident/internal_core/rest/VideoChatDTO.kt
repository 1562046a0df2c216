package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO to represent the video chat procedure.
 */
@JsonClass(generateAdapter = true)
data class VideoChatDTO(
    @Json(name = "captureUserFacePhoto")
    var captureUserFacePhoto: Boolean
)
