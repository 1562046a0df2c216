/*
 * Holds two image strings and a list of FieldInfoDto entries, read and written by
 * DocumentDataDtoJsonAdapter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentDataDto(
    @Json(name = "imageFrontSide") val imageFrontSide: String,
    @Json(name = "imageBackSide") val imageBackSide: String,
    @Json(name = "fields") val fields: List<FieldInfoDto>
)
