/*
 * Holds an attempt response: a required attemptId, an optional autoId, and created, which defaults
 * to null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttemptResponseDTO(
    @Json(name = "attemptId") val attemptId: String,
    @Json(name = "autoId") val autoId: String?,
    @Json(name = "created") val created : Long? = null
)
