/*
 * A single shared EidMessage instance with no data, compared by identity.
 */
package de.belviria.ident.internal_eid

object EidResultOk : EidMessage()
