/*
 * Holds a header string and a list of IdentMethodInfoDTO, read from the JSON key methodChoice
 * rather than identMethodInfos.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentMethodSelectionDTO(

  @Json(name = "header") val header: String,

  @Json(name = "methodChoice") val identMethodInfos: List<IdentMethodInfoDTO>
)
