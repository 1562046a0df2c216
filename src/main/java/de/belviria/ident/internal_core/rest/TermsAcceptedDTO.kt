/*
 * Carries one "accepted" flag, which is true unless another value is passed when the object is
 * constructed.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TermsAcceptedDTO(
        @Json(name = "accepted") val accepted: Boolean = true
)
