/*
 * Carries a card's status as an eID message, read from JSON by Moshi: inoperative and deactivated
 * flags plus a retry counter.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EidCardDto(
  @param:Json(name = "inoperative") val inoperative: Boolean,
  @param:Json(name = "deactivated") val deactivated: Boolean,
  @param:Json(name = "retryCounter") val retryCounter: Int,
) : EidMessage()
