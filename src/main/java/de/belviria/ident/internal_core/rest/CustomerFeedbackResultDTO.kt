/*
 * Feedback submission payload: rating, feedbackText and caseId are required non-null values, while
 * chatId alone may be null or absent.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerFeedbackResultDTO(
    @Json(name = "rating")
    val rating: Int,
    @Json(name = "feedbackText")
    val feedbackText: String,
    @Json(name = "chatId")
    val chatId: Int?,
    @Json(name = "caseId")
    val caseId: String
)
