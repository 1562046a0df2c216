package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO for the response object of a DVF next run request.
 */
@JsonClass(generateAdapter = true)
data class DvfNextRunResponseDTO(
    @Json(name = "sequenceMediaRecordId") val sequenceMediaRecordId: Int,
    @Json(name = "userStepStatusCode") val userStepStatusCode: String?
)
