/*
 * Describes a customer feedback prompt read by Moshi; every outer field is nullable, so any key
 * may be absent.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerFeedbackDTO(
    @Json(name = "commentHeader")
    val commentHeader: String?,
    @Json(name = "commentHint")
    val commentHint: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "continueButton")
    val continueButton: InteractionDTO?,
    @Json(name = "storeComment")
    val storeComment: StoreCommentDTO?
) {
    /**
     * Unlike the outer fields, threshold is a non-null Int, so its adapter rejects a missing or
     * null value.
     */
    @JsonClass(generateAdapter = true)
    data class StoreCommentDTO(
        @Json(name = "threshold")
        val threshold: Int
    )
}
