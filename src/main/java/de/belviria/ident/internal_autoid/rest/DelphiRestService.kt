package de.belviria.ident.internal_autoid.rest

/**
 * Header name for the user agent sent with requests.
 */
private const val HEADER_USER_AGENT = "User-Agent"
