/*
 * A sealed marker interface with no members, so every implementation must share this module and
 * package.
 */
package de.belviria.ident.internal_eid

internal sealed interface EidDataDto
