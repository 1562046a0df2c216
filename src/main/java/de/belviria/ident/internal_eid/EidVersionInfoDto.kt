/*
 * An EidMessage holding two required strings read from the JSON keys Implementation-Title and
 * Implementation-Version.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EidVersionInfoDto(
    @Json(name = "Implementation-Title")
    val ausweisAppTitle: String,
    @Json(name = "Implementation-Version")
    val ausweisAppVersion: String
): EidMessage()
