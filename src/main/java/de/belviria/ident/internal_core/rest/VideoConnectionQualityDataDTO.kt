package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about the quality of the current (incoming) network connection
 * for a video stream.
 */
@JsonClass(generateAdapter = true)
internal data class VideoConnectionQualityDataDTO(
    /** The packet loss of the connection. */
    @Json(name = "packetLoss") val packetLoss: Int? = null,
    /** The jitter of the connection. */
    @Json(name = "jitter") val jitter: Int? = null
)
