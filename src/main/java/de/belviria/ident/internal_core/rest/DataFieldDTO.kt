/*
 * Holds one input field as read from JSON: its key, display label, kind, optional choices and
 * limits. When a constructor call leaves them out, maxLength is 50, sortKey 0, mandatory true, and
 * hint and preselectedValue are null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DataFieldDTO(
    @Json(name = "key") val key: String,
    @Json(name = "display") val display: String,
    @Json(name = "type") val type: Type,
    @Json(name = "choices") val choices: List<ChoicesDTO>?,
    @Json(name = "maxLength") val maxLength: Int = 50,
    @Json(name = "sortKey") val sortKey: Int = 0,
    @Json(name = "mandatory") val mandatory: Boolean = true,
    @Json(name = "hint") val hint: String? = null,
    @Json(name = "preselectedValue") val preselectedValue: String? = null
) {

    @JsonEnumClass
    enum class Type {
        @JsonEnum(default = true, name = "")
        UNKNOWN,

        @JsonEnum(name = "choice")
        CHOICE,

        @JsonEnum(name = "text")
        TEXT,

        @JsonEnum(name = "phone")
        PHONE,

        @JsonEnum(name = "email")
        EMAIL,

        @JsonEnum(name = "date")
        DATE,

        @JsonEnum(name = "idcard")
        ID_CARD,

        @JsonEnum(name = "postalcode")
        POSTAL_CODE
    }

}
