package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json

/** The process description's legal link (its text) and the privacy policies it leads to. */
data class LegalInfoDTO(
    @Json(name = "text") val text: String?,
    @Json(name = "privacyPolicy") val privacyPolicy: InteractionDTO?,
    @Json(name = "additionalPrivacyPolicy") val additionalPrivacyPolicy: InteractionDTO?,
)
