package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO class for the RestAPI communication; settings for the document scans.
 */
@JsonClass(generateAdapter = true)
internal data class UserDocScansDTO(
    /**
     * Capture the image of the document.
     */
    @Json(name = "captureImages")
    val captureImages: Boolean?,

    /**
     * To extract the signature from the document.
     */
    @Json(name = "signatureExtraction")
    val signatureExtraction: Boolean?
)
