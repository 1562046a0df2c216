/*
 * Pairs a maximum with a current value, both held as Long.
 */
package de.belviria.ident.internal_photo

data class UploadStatus(
    val max: Long,
    val value: Long,
)
