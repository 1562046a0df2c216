package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Document data read from the MRZ.
 *
 */
@JsonClass(generateAdapter = true)
data class MrzDocumentDataDTO(
    @Json(name = "countryCodeICAO")
    val countryCodeICAO: String?,
    @Json(name = "countryCode")
    val countryCode: String?,
    @Json(name = "typeCodeOriginal")
    val typeCodeOriginal: String?,
    @Json(name = "typeCandidatesCodePDC")
    val typeCandidatesCodePDC: String?,
    @Json(name = "number")
    val number: String?,
    @Json(name = "numberCheckDigit")
    val numberCheckDigit: Int?,
    @Json(name = "expiryDateOriginal")
    val expiryDateOriginal: String?,
    @Json(name = "expiryDate")
    val expiryDate: String?,
    @Json(name = "expiryDateCheckDigit")
    val expiryDateCheckDigit: Int?
)
