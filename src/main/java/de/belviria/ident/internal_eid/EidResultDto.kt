package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The result of a workflow: [majorRaw] ends with "#ok" or "#error", [minorRaw] names the error. */
@JsonClass(generateAdapter = true)
data class EidResultDto(
    @Json(name = "major") val majorRaw: String,
    @Json(name = "minor") val minorRaw: String?,
    @Json(name = "language") val language: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "message") val errorMessage: String?,
) {
    val isOk: Boolean get() = majorRaw.endsWith("#ok")

    /** The minor code by the name after '#' (e.g. "#cardRemoved"); null for none or an unknown one. */
    val minor: EidResultMinor? get() = EidResultMinor.entries.firstOrNull { minorRaw?.substringAfterLast('#') == it.code }

    enum class EidResultMinor {
        CARD_REMOVED, PROCESS_CANCELLED, INTERNAL_ERROR, TRUSTED_CHANNEL_ESTABLISHMENT_FAILED, PARAMETER_ERROR,
        WRONG_API_ERROR, VALIDITY_VERIFICATION_FAILED, COMMUNICATION_ERROR, NO_PERMISSION, UNKNOWN_ERROR;

        /** The name in the result: lower camel case of the constant's name. */
        val code: String = name.lowercase().split('_').mapIndexed { i, s -> if (i == 0) s else s.replaceFirstChar(Char::uppercase) }.joinToString("")
    }
}
