/*
 * An EidMessage holding effectiveDate and expirationDate as required strings, kept as text and not
 * parsed as dates.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EidValidityDto(
    @Json(name = "effectiveDate")
    val effectiveDate: String,
    @Json(name = "expirationDate")
    val expirationDate: String
): EidMessage()
