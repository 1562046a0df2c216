/*
 * An IOException subclass that carries the URL of a signing redirect.
 */
package de.belviria.ident.internal_core.rest

import java.io.IOException

class SigningRedirectEvent(val url: String) : IOException("Signing Redirect")
