/*
 * Carries three optional string arrays of access rights (effective, optional and required) as an
 * eID message, mapped to JSON by Moshi.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EidAccessRightsDto(
  @param:Json(name = "effective") val effective: Array<String>?,
  @param:Json(name = "optional") val optional: Array<String>?,
  @param:Json(name = "required") val required: Array<String>?,
) : EidMessage()
