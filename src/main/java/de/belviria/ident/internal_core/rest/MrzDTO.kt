/*
 * Wraps a single nullable media record id under the JSON key mediaRecordId.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MrzDTO(

    @Json(name = "mediaRecordId") val mediaRecordId: Int?)
