/*
 * Carries an id, raw lines, a format and data for one media record; every field is nullable, so a
 * missing key gives null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaRecordDTO(

    @Json(name = "id") val id: Int?,

    @Json(name = "lines") val lines: String?,

    @Json(name = "format") val format: MrzFormatDTO?,

    @Json(name = "data") val data: MrzDataDTO?)
