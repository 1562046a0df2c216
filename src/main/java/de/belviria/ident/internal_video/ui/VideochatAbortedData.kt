/*
 * Carries one required AbortReason, with a Moshi adapter generated for JSON.
 */
package de.belviria.ident.internal_video.ui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideochatAbortedData(
    val reason: AbortReason
)
