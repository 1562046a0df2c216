package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about the different quality aspects of the video output for
 * different connection quality levels: low, medium and high.
 */
@JsonClass(generateAdapter = true)
internal data class VideoStreamSettingsDTO(
    /** The information for a low quality video stream. */
    @Json(name = "videoQualityLow") val videoQualityLow: VideoQualityDTO,
    /** The information for a medium quality video stream. */
    @Json(name = "videoQualityMedium") val videoQualityMedium: VideoQualityDTO,
    /** The information for a high quality video stream. */
    @Json(name = "videoQualityHigh") val videoQualityHigh: VideoQualityDTO
)
