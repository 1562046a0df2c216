/*
 * Holds an optional video connection quality payload read from the videoConnectionQuality JSON
 * key.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VideoConnectionQualityDTO(
    @Json(name = "videoConnectionQuality")
    val data: VideoConnectionQualityDataDTO? = null,
)
