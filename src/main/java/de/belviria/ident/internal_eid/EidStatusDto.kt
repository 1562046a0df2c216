/*
 * An EidMessage carrying workflow, progress and state, read from JSON keys of the same names, each
 * of which may be null or absent.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EidStatusDto(
    @Json(name = "workflow")
    val workflow: String?,
    @Json(name = "progress")
    val progress: Int?,
    @Json(name = "state")
    val state: String?
): EidMessage()
