package de.belviria.ident.internal_core.util

/**
 * Result of checking whether the device can use NFC; QUERY_NOT_ALLOWED is kept apart from
 * NOT_SUPPORTED.
 */
enum class NfcCapabilityResult {
    SUPPORTED,
    NOT_SUPPORTED,

    /**
     * Querying nfc capabilities was not allowed.
     */
    QUERY_NOT_ALLOWED,
}
