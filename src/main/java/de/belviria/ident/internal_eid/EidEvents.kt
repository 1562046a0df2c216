package de.belviria.ident.internal_eid

/** The client answered a command that does not fit its workflow's state. */
data class BadStateEvent(val error: String?) : EidMessage()

/** The reader reports the card on it; null: no card (yet), or the card was lost. */
data class ReadEvent(val card: EidCardDto?) : EidMessage()
