package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to the offer.
 *
 * @property type should be "answer"
 * @property sdp The SDP-string with the reply
 */
@JsonClass(generateAdapter = true)
data class AnswerDataDTO(@Json(name = "type") val type: String = "answer",
                         @Json(name = "sdp") val sdp: String) : WebRtcDataDTO
