/*
 * Holds the optional mrz value that is read from and written to JSON with Moshi.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MachinePhaseGeneralFeaturesDTO(
    @Json(name = "mrz")
    val mrz: MrzDTO?
)
