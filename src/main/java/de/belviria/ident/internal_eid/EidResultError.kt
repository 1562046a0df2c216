/*
 * Wraps an EidResultDto so it can travel as an EidMessage subtype.
 */
package de.belviria.ident.internal_eid

data class EidResultError(val result: EidResultDto) : EidMessage()
