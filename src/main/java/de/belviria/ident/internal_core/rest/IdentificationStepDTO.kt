package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One step (a photo or a video) of an identification group; status and statusMessage are set by
 * the photo module when a capture fails.
 */
@JsonClass(generateAdapter = true)
data class IdentificationStepDTO(
    @Json(name = "stepNumber") val stepNumber: Int,
    @Json(name = "header") val header: String? = null,
    @Json(name = "status") var status: StatusDTO,
    @Json(name = "statusMessage") var statusMessage: String? = null,
    @Json(name = "stepType") val stepType: StepTypeDTO,
    @Json(name = "iconId") val iconId: String,
    @Json(name = "descriptionHeader") val descriptionHeader: String? = null,
    @Json(name = "descriptionFooter") val descriptionFooter: String? = null,
    @Json(name = "fileName") val fileName: String
) {
    @JsonEnumClass
    enum class StepTypeDTO {
        /**
         * A stepType other than IMAGEFRONT or VIDEO reads as UNKNOWN instead of failing, so code
         * that switches on the type must handle UNKNOWN.
         */
        @JsonEnum(name = "", default = true)
        UNKNOWN,

        @JsonEnum(name = "IMAGEFRONT")
        IMAGEFRONT,

        @JsonEnum(name = "VIDEO")
        VIDEO
    }
}
