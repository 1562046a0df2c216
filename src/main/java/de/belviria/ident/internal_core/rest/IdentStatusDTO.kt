/*
 * Carries the fields of an identification status screen. Every field is nullable, so any key may
 * be absent or null, and callbackUrl and continueButton can be reassigned after parsing.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class IdentStatusDTO(
    @Json(name = "callbackUrl")
    var callbackUrl: CallbackUrlDTO?,
    @Json(name = "continueButton")
    var continueButton: InteractionDTO?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "hint")
    val hint: String?,
    @Json(name = "icon")
    val icon: String?
)
