/*
 * An EidMessage that carries a card, with requireCan and a nullable error both defaulting to
 * false.
 */
package de.belviria.ident.internal_eid

data class EnterPinEvent(
  val requireCan: Boolean = false,
  val error: Boolean? = false,
  val card: EidCardDto,
): EidMessage()
