package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What happened in the waiting room before the video call; every field may be absent.
 */
@JsonClass(generateAdapter = true)
data class MakeupRoomDataDTO(
    @Json(name = "makeupRoomStart") val makeupRoomStart: Long? = null,
    @Json(name = "preferredUserLanguage") val preferredUserLanguage: String? = null,
    @Json(name = "userHasCalled") val userHasCalled: Boolean? = null,
    @Json(name = "userHasCalledTimestamp") val userHasCalledTimestamp: Long? = null,
    @Json(name = "makeupRoomEnd") val makeupRoomEnd: Long? = null
)
