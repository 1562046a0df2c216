package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for the response of doing the next FVLC run.
 *
 * @property sequenceMediaRecordId int ID of the sequence media record.
 * @property referenceImageMediaRecordId int ID of the media record of the reference image
 * @property userStepStatusCode status code of the user step, may be null
 */
@JsonClass(generateAdapter = true)
data class FvlcNextRunResponseDTO(
    @Json(name = "sequenceMediaRecordId") val sequenceMediaRecordId: Int,
    @Json(name = "referenceImageMediaRecordId") val referenceImageMediaRecordId: Int,
    @Json(name = "userStepStatusCode") val userStepStatusCode: String?
)
