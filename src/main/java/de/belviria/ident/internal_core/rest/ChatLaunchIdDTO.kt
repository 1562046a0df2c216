/*
 * Wraps a chat launch id read from JSON and decides whether it can be used.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatLaunchIdDTO(
    @Json(name = "chatLaunchId") val chatLaunchId: String?
) {
    /**
     * Returns false for null, for "" and for "0". For example, "12" counts as valid.
     */
    fun isValid() : Boolean {
        return !chatLaunchId.isNullOrEmpty() && !chatLaunchId.equals("0")
    }
}
