/*
 * Holds four string fields mapped to JSON under the same names; the adapter requires each one to
 * be present and non-null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSelfAssessmentDTO(
    @Json(name = "target")
    val target: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "type")
    val type: String,
) {
    /**
     * Stricter than parsing: it also rejects empty or whitespace-only values.
     */
    fun isValid(): Boolean =
        target.isNotBlank() && id.isNotBlank() && action.isNotBlank() && type.isNotBlank()
}
