package de.belviria.ident.internal_core.rest

import de.belviria.ident.internal_core.SdkResultCodes
import java.io.IOException

/**
 * IO exception that is a [PostidentError], carrying a user message and an [SdkResultCodes] result code.
 */
class CaseResponseError(
    override val userMessage: String,
    val resultCode: SdkResultCodes,
) : IOException(userMessage), PostidentError
