/*
 * Describes one identification group as read through moshi: a typed group id, its number and name,
 * a status and its list of steps.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A group of identification steps (one document or the video) of a photo identification.
 */
@JsonClass(generateAdapter = true)
data class IdentificationGroupDTO(
    @Json(name = "groupId") val groupId: GroupIdDTO,
    @Json(name = "groupNumber") val groupNumber: Int,
    @Json(name = "groupName") val groupName: String,
    @Json(name = "status") val status: StatusDTO,
    @Json(name = "steps") val steps: List<IdentificationStepDTO>
) {
    @JsonEnumClass
    enum class GroupIdDTO {
        /**
         * This is the default constant, so any group id the adapter does not recognise reads as
         * UNKNOWN instead of failing.
         */
        @JsonEnum(name = "", default = true)
        UNKNOWN,

        @JsonEnum(name = "IDENTIFICATION_CARD")
        IDENTIFICATION_CARD,

        @JsonEnum(name = "DRIVERS_LICENSE")
        DRIVERS_LICENSE,

        @JsonEnum(name = "VIDEO_AUTH")
        VIDEO_AUTH
    }
}
