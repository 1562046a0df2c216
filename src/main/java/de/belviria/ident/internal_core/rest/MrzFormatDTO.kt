package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * MRZ format information.
 *
 * @property mrzFormatIdDerivedFromDocCodePDC MRZ format ID derived from the document code (PDC).
 * @property mrzFormatCodeFromDocCodePDC MRZ format code derived from the document code (PDC).
 * @property mrzFormatCodeFromMrzLines MRZ format code derived from the MRZ lines.
 */
@JsonClass(generateAdapter = true)
data class MrzFormatDTO(
    @Json(name = "mrzFormatIdDerivedFromDocCodePDC")
    val mrzFormatIdDerivedFromDocCodePDC: Int?,
    @Json(name = "mrzFormatCodeFromDocCodePDC")
    val mrzFormatCodeFromDocCodePDC: String?,
    @Json(name = "mrzFormatCodeFromMrzLines")
    val mrzFormatCodeFromMrzLines: String?
)
