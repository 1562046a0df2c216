/*
 * Models a JSON object with a single connectionType field that Moshi reads and writes, whose value
 * is one of three enum constants, with UNKNOWN marked as the default.
 */
package de.belviria.ident.internal_core.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.belviria.ident.internal_core.rest.JsonEnum
import de.belviria.ident.internal_core.rest.JsonEnumClass

@JsonClass(generateAdapter = true)
internal data class ConnectionTypeDTO(
    @Json(name = "connectionType")
    val type: ConnectionType
) {

    @JsonEnumClass
    enum class ConnectionType {
        @JsonEnum(name = "", default = true)
        UNKNOWN,
        @JsonEnum(name = "WIFI")
        WIFI,
        @JsonEnum(name = "CELLULAR")
        CELLULAR,
    }
}
