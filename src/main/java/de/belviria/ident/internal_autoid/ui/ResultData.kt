/*
 * Holds two string fields and an integer display index, serialized by Moshi.
 */
package de.belviria.ident.internal_autoid.ui

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ResultData(
    val locoKey : String,
    val docField : String,
    val displayIndex : Int
)
