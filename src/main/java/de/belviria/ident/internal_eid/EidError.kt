package de.belviria.ident.internal_eid

import de.belviria.ident.internal_core.util.LocalizedStrings

/** What can end an eID identification; [text] is its message on the error screen. */
internal enum class EidError {
    BAD_STATE, CARD_READ_CONNECTION_LOST, INTERNAL_ERROR, TRUSTED_CHANNEL_FAILURE, PARAMETER_ERROR, CARD_NOT_SUPPORTED,
    CARD_EXPIRED, GENERAL_ERROR_BACKEND, AUTHENTICATION_ERROR, RESULT_MINOR_ERROR, WRONG_PIN, WRONG_CAN, CARD_BLOCKED,
    IDENT_STATUS_TIMEOUT;

    /**
     * The key comes from the name; for example, WRONG_PIN reads eid_err_wrong_pin. Renaming a
     * constant needs its text renamed too.
     */
    val text: String get() = LocalizedStrings.getString("eid_err_" + name.lowercase())

    fun exception() = EidException(this)
}

/**
 * The message is the constant's name.
 */
internal class EidException(val error: EidError) : Exception(error.name)
