/*
 * Holds the five Float values x, y, width, height and rotation, which Moshi reads from and writes
 * to JSON under the same keys.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SelfServicePhotoCropResponseDto(
    @Json(name = "x")
    val x: Float,
    @Json(name = "y")
    val y: Float,
    @Json(name = "width")
    val width: Float,
    @Json(name = "height")
    val height: Float,
    @Json(name = "rotation")
    val rotation: Float,
)
