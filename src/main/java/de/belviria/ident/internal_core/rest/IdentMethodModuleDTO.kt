/*
 * Holds one JSON object of eleven optional sections. Each property maps one JSON key to its own
 * DTO and is null when that key is missing.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen produces the adapter defined alongside. processDescription is the only var, so it
 * alone can be replaced after parsing.
 */
@JsonClass(generateAdapter = true)
data class IdentMethodModuleDTO(
    @Json(name = "identMethodSelection") val identMethodSelection: IdentMethodSelectionDTO?,
    @Json(name = "processDescription") var processDescription: ProcessDescriptionDTO?,
    @Json(name = "basicIdent") val basicIdent: BasicIdentDTO?,
    @Json(name = "videoChat") val videoChat: VideoChatDTO?,
    @Json(name = "makeupRoom") val makeupRoom: MakeupRoomDTO?,
    @Json(name = "identCallTermination") val identCallTermination: IdentCallTerminationDTO?,
    @Json(name = "identStatus") val identStatus: IdentStatusDTO?,
    @Json(name = "identStatusUpdate") val identStatusUpdate: IdentStatusUpdateDTO?,
    @Json(name = "customerFeedback") val customerFeedback: CustomerFeedbackDTO?,
    @Json(name = "selfServicePhoto") val selfServicePhoto: SelfServicePhotosDto?,
    @Json(name = "userSelfAssessment") val userSelfAssessment: UserSelfAssessmentModuleDTO?
)
