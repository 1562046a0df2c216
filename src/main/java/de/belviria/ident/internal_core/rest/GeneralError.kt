/*
 * IOException carrying a userMessage and a Type category, which is DEFAULT if omitted; its own
 * message stays null.
 */
package de.belviria.ident.internal_core.rest

import java.io.IOException

internal class GeneralError(
    val userMessage: String,
    val type: Type = Type.DEFAULT
) : IOException() {
    enum class Type {
        DEFAULT,
        NO_CONNECTION,
        SSL_ERROR,
        SERVER_ERROR,
        INTERFACE_KEY
    }
}
