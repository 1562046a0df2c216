package de.belviria.ident.internal_core.rest

import java.io.IOException

/**
 * Represents an error response from the OCR backend.
 *
 * @property userMessage A user-friendly description of the error, suitable for display in the UI.
 * @property error The full [OcrErrorDto] containing detailed information about the error.
 */
class OcrResponseError(
  override val userMessage: String,
  val error: OcrErrorDto
) : IOException(userMessage), PostidentError
