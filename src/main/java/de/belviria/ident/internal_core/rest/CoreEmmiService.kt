package de.belviria.ident.internal_core.rest

import de.belviria.ident.internal_core.util.LocalizedStrings

/**
 * GeneralError and PostidentError keep their own text; any other throwable shows the generic
 * localized technical error.
 */
internal val Throwable.userMessage: String
get() = when (this) {
   is GeneralError -> this.userMessage
   is PostidentError -> this.userMessage
   else -> LocalizedStrings.getString("err_dialog_technical_error")

}
private const val HTTP_MISSING_DATA = 428
