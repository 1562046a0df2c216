package de.belviria.ident.internal_core.rest

import java.io.IOException

/**
 * Create exception with debug information regarding an http error
 *
 * @param code The http response code
 * @param message The http response's status message
 * @param body The http response's body as text
 */
internal class HttpException(
    val code: Int,
    override val message: String,
    val body: String?
) : IOException(message)
