/*
 * Holds a process description read from JSON, in which every property may be null; the wire key
 * "subtitles" maps to the subtitle property, and the matching adapter is
 * ProcessDescriptionDTOJsonAdapter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProcessDescriptionDTO(
  @Json(name = "title")
  val title: String?,
  @Json(name = "subtitles")
  val subtitle: List<String>?,
  @Json(name = "continueButton")
  val continueButton: InteractionDTO?,
  @Json(name = "legalInfo")
  val legalInfo: LegalInfoDTO?,
  @Json(name = "faqLink")
  val faqLink: InteractionDTO?,
  @Json(name = "additionalInfo")
  val additionalInfo: String?,
)
