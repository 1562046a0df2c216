/*
 * Describes how an ident call ends: two callback URLs, a survey flag and two optional
 * interactions, each mapped to its wire name by @Json; showSurvey defaults to false.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentCallTerminationDTO(
    @Json(name = "callBackUrlPreliminarySuccess")
    var successUrl: CallbackUrlDTO?,
    @Json(name = "callBackUrlInterruption")
    var failureUrl: CallbackUrlDTO?,
    @Json(name = "showSurvey")
    val showSurvey: Boolean = false,
    @Json(name = "continueButton")
    val continueButton: InteractionDTO?,
    @Json(name = "toMethodSelection")
    val toMethodSelection: InteractionDTO?
)
