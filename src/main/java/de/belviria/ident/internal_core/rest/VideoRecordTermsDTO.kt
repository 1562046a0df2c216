/*
 * Holds the required text of the video recording terms.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoRecordTermsDTO(
    @Json(name = "text") val text: String
)
