package de.belviria.ident.internal_eid

/** Event raised when the Change Pin flow ends. */
data class ChangePinResultEvent(val success: Boolean) : EidMessage()
