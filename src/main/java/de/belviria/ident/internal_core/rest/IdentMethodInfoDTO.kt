/*
 * Describes one identification method option with its title, optional texts, buttons and display
 * flags; enabled defaults to true and expanded to false.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key in each Json annotation matches the name the adapter reads and writes.
 */
@JsonClass(generateAdapter = true)
data class IdentMethodInfoDTO(
    @Json(name = "method") var method: IdentMethodDTO,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "enabled") val enabled: Boolean = true,
    @Json(name = "disabledInfo") val disabledInfo: String?,
    @Json(name = "footer") val footer: String?,
    @Json(name = "continueButton") val continueButton: InteractionDTO,
    @Json(name = "expanded") val expanded: Boolean = false,
    @Json(name = "faqLink") val faqLink: InteractionDTO?,
    @Json(name = "forceUpdate") val forceUpdate: Boolean,
)
