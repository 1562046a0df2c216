/*
 * Pairs a language code with a language name, and parsed JSON must supply both as non-null
 * strings.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgentLanguageDTO(
        @Json(name = "languageCode") val languageCode: String,
        @Json(name = "languageName") val languageName: String
)
