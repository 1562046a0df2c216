/*
 * Wraps one optional SourceFactDTO under the JSON key "sourceFact".
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SourceFactsDTO(
  @Json(name = "sourceFact") public val sourceFact: SourceFactDTO?
)
