/*
 * Holds a case status read from JSON: three display texts plus a status code and a sub-status
 * code, all nullable, so any key the payload lacks simply stays null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaseStatusDTO(
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name= "displayText") val displayText: String?,
    @Json(name= "uploadStatusText") val uploadStatusText: String?,
    @Json(name = "statusCode") val statusCode: StatusCodeDTO?,
    @Json(name = "subStatusCode") val subStatusCode: SubStatusCodeDTO?
)
