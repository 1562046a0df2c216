package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class to take the basic information of image fields from the JSON response.
 */

@JsonClass(generateAdapter = true)
data class FieldInfoDto(
    @Json(name = "key") val key: String,
    @Json(name = "x") val x: Float,
    @Json(name = "y") val y: Float,
    @Json(name = "width") val width: Float,
    @Json(name = "height") val height: Float,
    @Json(name = "side") val side: SideDTO
) {

    /**
     * Without this annotation EnumTypeAdapterFactory ignores the enum and the JsonEnum names would
     * not be used.
     */
    @JsonEnumClass
    enum class SideDTO {
        /**
         * Empty name with default = true makes UNKNOWN the value for the empty string, and the
         * default marks it as the fallback choice.
         */
        @JsonEnum(default = true, name = "")
        UNKNOWN,

        @JsonEnum(name = "frontSide")
        FRONT_SIDE,

        @JsonEnum(name = "backSide")
        BACK_SIDE
    }
}
