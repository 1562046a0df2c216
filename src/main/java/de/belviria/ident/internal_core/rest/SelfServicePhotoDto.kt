package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One photo the user takes in the self service photo step, uploaded under uploadName.
 */
@JsonClass(generateAdapter = true)
data class SelfServicePhotoDto(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "uploadName") val uploadName: String,
    @Json(name = "type") val type: DocumentSide
) {
    @JsonEnumClass
    enum class DocumentSide {
        /**
         * This is the only constant, so every type reads as UNKNOWN and the document sides cannot
         * be told apart.
         */
        @JsonEnum(name = "", default = true)
        UNKNOWN
    }
}
