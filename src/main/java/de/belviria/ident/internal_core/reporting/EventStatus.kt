package de.belviria.ident.internal_core.reporting

/** Event status used in reporting. */
internal enum class EventStatus {
  /**
   * Outcome of a reported event.
   */
  SUCCESS,
  ERROR,
  FAILURE,
}
