/*
 * Moshi serializes this into the JSON command that EidManager sends to the eID client together
 * with its session id.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A command to the eID client; only [cmd] is required. */
@JsonClass(generateAdapter = true)
data class EidCommandDto(
    @Json(name = "cmd") val cmd: CommandType,
    @Json(name = "tcTokenURL") val tcTokenUrl: String? = null,
    @Json(name = "developerMode") val developerMode: Boolean? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "name") val name: String? = null,
) {
    /**
     * EidManager fills value for SET_PIN, SET_CAN and SET_NEW_PIN, and tcTokenUrl plus
     * developerMode for RUN_AUTH.
     */
    enum class CommandType { RUN_AUTH, RUN_CHANGE_PIN, GET_CERTIFICATE, ACCEPT, CANCEL, SET_PIN, SET_CAN, SET_NEW_PIN }
}
