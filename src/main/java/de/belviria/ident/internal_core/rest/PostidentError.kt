package de.belviria.ident.internal_core.rest

/**
 * Common interface for Post-Ident errors that carry a user-facing message.
 *
 * @see de.belviria.ident.internal_core.rest.OcrResponseError
 */
interface PostidentError {
  /** A user-friendly error message suitable for display in the UI. */
  val userMessage: String
}
