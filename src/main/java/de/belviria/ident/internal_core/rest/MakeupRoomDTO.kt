package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The waiting room before the video call: its legal note and the terms the user accepts.
 */
@JsonClass(generateAdapter = true)
data class MakeupRoomDTO(
    @Json(name = "legalNote") val legalNote: String?,
    @Json(name = "legalTerms") val legalTerms: InteractionDTO?,
    @Json(name = "videoRecord") val videoRecord: InteractionDTO?,
    @Json(name = "videoRecordTerms") val videoRecordTerms: VideoRecordTermsDTO?
)
