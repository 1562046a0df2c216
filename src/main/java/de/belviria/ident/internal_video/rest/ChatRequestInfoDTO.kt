/*
 * Moshi data class for the nested info object; the pi_wf_ keys map to shorter property names, and
 * chatLaunchId alone may be null.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRequestInfoDTO(
    @Json(name = "pi_wf_bcId") val bcId: String,
    @Json(name = "pi_wf_bcName") val bcName: String,
    @Json(name = "pi_wf_chatLaunchId") val chatLaunchId: String?
)
