package de.belviria.ident.internal_core.util

/** Simple enum to return the status of NFC. */
enum class NFCStatus {

    /** There is an NFC chip and it is enabled. */
    ENABLED,

    /** There is an NFC chip but it is disabled. */
    DISABLED,

    /** There is no NFC chip. */
    NOT_PRESENT,

    /** NFC is not supported. */
    NOT_SUPPORTED,
}
