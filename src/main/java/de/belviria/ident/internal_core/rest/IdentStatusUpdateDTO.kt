/*
 * Holds the same six nullable status fields as IdentStatusDTO. Its callback property and JSON key
 * are spelled "callBackUrl" with a capital B, so payloads using "callbackUrl" do not fill it.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class IdentStatusUpdateDTO(
    @Json(name = "callBackUrl")
    var callBackUrl: CallbackUrlDTO?,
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
