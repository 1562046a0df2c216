/*
 * Pairs a nullable code with a nullable value, read and written under the same JSON names.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoIdentDocumentField(
    @Json(name = "code")
    val code: String?,
    @Json(name = "value")
    val value: String?
)
