/*
 * Holds five nullable strings that are read from and written to JSON under keys matching their
 * property names, through a Moshi-generated adapter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SigningDownloadDTO(
    @Json(name = "downloadURL")
    val downloadURL: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "filename")
    val filename: String?
)
