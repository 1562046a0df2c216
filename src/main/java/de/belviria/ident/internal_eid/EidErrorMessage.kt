/*
 * Wraps an EidException so that a failure travels as an EidMessage value.
 */
package de.belviria.ident.internal_eid

internal data class EidErrorMessage(val error: EidException) : EidMessage()
