/*
 * A singleton EidMessage with no fields, so every reference is the same instance.
 */
package de.belviria.ident.internal_eid

object EnterNewPinEvent: EidMessage()
