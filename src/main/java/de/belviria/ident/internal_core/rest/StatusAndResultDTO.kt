/*
 * Holds a status code, three levels of result codes, two remark fields and three times, all kept
 * as nullable strings without parsing. httpStatusCode comes from HttpStatusCodeDTO and is not a
 * constructor parameter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StatusAndResultDTO(
  @Json(name = "statusCode") public val statusCode: String?,
  @Json(name = "resultLevel1Code") public val resultLevel1Code: String?,
  @Json(name = "resultLevel2Code") public val resultLevel2Code: String?,
  @Json(name = "resultLevel3Code") public val resultLevel3Code: String?,
  @Json(name = "internalNote") public val internalNote: String?,
  @Json(name = "externalRemark") public val externalRemark: String?,
  @Json(name = "startTime") public val startTime: String?,
  @Json(name = "identificationTime") public val identificationTime: String?,
  @Json(name = "doneTime") public val doneTime: String?
) : HttpStatusCodeDTO() {
}
