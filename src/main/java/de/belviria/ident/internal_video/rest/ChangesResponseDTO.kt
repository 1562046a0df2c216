/*
 * Holds the chat changes listed under the JSON key "changes", defaulting to an empty list.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangesResponseDTO(@Json(name = "changes") val changesType: List<ChatChangeTypeDTO> = emptyList())
