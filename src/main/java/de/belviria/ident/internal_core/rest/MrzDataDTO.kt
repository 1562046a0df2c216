/*
 * Groups an MRZ document part, a subject part and an overall check digit, each nullable and mapped
 * from the JSON key of the same name.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MrzDataDTO(

    @Json(name = "doc") val doc: MrzDocumentDataDTO?,

    @Json(name = "subject") val subject: MrzSubjectDTO?,

    @Json(name = "overallCheckDigit") val overallCheckDigit: Int?)
