/*
 * Carries one field-level error from JSON: the parameter's name and its message text.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataFieldErrorDTO(
    @Json(name = "parameterName") val parameterName: String,
    @Json(name = "errorText") val errorText: String
)
