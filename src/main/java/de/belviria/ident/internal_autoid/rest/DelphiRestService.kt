package de.belviria.ident.internal_autoid.rest

import android.os.Build
import de.belviria.ident.internal_autoid.BuildConfig
import okhttp3.Request

/**
 * Header name for the user agent sent with requests.
 */
private const val HEADER_USER_AGENT = "User-Agent"

/** The requests of the ML services (the AutoID websocket), each with the SDK's user agent. */
internal object DelphiRestService {
    val userAgent = "${BuildConfig.LIBRARY_PACKAGE_NAME} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    fun request(): Request.Builder = Request.Builder().header(HEADER_USER_AGENT, userAgent)
}
