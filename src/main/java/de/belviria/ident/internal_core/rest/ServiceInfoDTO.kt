package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The state of the video call center: business time, queue and agent languages. queueSize and
 * time default to null only when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class ServiceInfoDTO(
    @Json(name = "status") val status: Boolean,
    @Json(name = "statusMessage") val statusMessage: String?,
    @Json(name = "isInBusinessTime") val isInBusinessTime: Boolean,
    @Json(name = "businessTime") val businessTimeText: String?,
    @Json(name = "queueSize") val queueSize: Long? = null,
    @Json(name = "time") val time: Long? = null,
    @Json(name = "agentLanguages") val agentLanguageList: List<AgentLanguageDTO>,
    @Json(name = "waitingTimeInfo") val waitingTimeInfo: String?
)
