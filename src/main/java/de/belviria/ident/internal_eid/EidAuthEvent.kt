package de.belviria.ident.internal_eid

/** Event that provides the url and result of the eID authentication. */
data class EidAuthEvent(
  val url: String?,
  val result: EidResultDto,
) : EidMessage()
