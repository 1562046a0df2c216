package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user self assessment module: its title and the calls to create, get and send its data.
 */
@JsonClass(generateAdapter = true)
data class UserSelfAssessmentModuleDTO(
    @Json(name = "title") val title: String,
    @Json(name = "createUsa") val userSelfAssessmentCreate: UserSelfAssessmentDTO,
    @Json(name = "getUsa") val userSelfAssessmentGet: UserSelfAssessmentDTO,
    @Json(name = "documentData") val userSelfAssessmentDocumentData: UserSelfAssessmentDTO
)
