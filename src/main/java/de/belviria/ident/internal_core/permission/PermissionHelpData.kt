/*
 * Pairs a required title with a required description as permission help.
 */
package de.belviria.ident.internal_core.permission

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) internal data class PermissionHelpData(
    val title: String,
    val description: String
)
