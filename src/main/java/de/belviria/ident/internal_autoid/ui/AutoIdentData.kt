/*
 * Three required string IDs, read and written as JSON through Moshi.
 */
package de.belviria.ident.internal_autoid.ui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoIdentData(
    val caseId: String,
    val attemptId: String,
    val autoId: String
)
