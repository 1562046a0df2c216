package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about the different quality aspects of a video stream.
 */
@JsonClass(generateAdapter = true)
internal data class VideoQualityDTO(
    /** The desired bit rate. */
    @Json(name = "bitRate") val bitRate: Int,
    /** The desired frame rate. */
    @Json(name = "frameRate") val frameRate: Int,
    /** The width of the video. */
    @Json(name = "width") val width: Int,
    /** The height of the video. */
    @Json(name = "height") val height: Int
)
