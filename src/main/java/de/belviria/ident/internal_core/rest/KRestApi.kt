package de.belviria.ident.internal_core.rest

import de.belviria.ident.api.core.PinnedDomain
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The middleware over OkHttp: paths under [baseUrl], the API key header, timeouts, and the
 * certificate pins of [pinnedDomains]. Calls block; a redirect throws [SigningRedirectEvent] (the
 * middleware redirects only to a signing page), another non-2xx answer [HttpException].
 */
internal class KRestApi(
    baseUrl: String,
    private val apiKey: String?,
    pinnedDomains: List<PinnedDomain>
) {
    companion object {
        /** Connect, read and write timeout, in seconds. */
        const val TIMEOUT: Long = 30
        const val API_KEY_HEADER = "X-API-KEY"
    }

    /**
     * toHttpUrl throws IllegalArgumentException for a malformed base URL, so construction fails
     * early.
     */
    private val baseUrl = baseUrl.toHttpUrl()

    private val client = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .followRedirects(false)
        .certificatePinner(CertificatePinner.Builder().apply {
            // Only the listed domains are pinned; every other host gets the default certificate
            // checks.
            pinnedDomains.forEach { add(it.domain, it.certificateFingerPrint) }
        }.build())
        .build()

    /** GETs the path segments under the base URL; returns the body. */
    fun get(vararg pathSegments: String): String {
        return execute(Request.Builder().url(url(pathSegments)).get())
    }

    /** POSTs [json] to the path segments under the base URL; returns the body. */
    fun post(json: String, vararg pathSegments: String): String =
        execute(Request.Builder().url(url(pathSegments)).post(json.toRequestBody("application/json".toMediaType())))

    /** POSTs [body] (e.g. a multipart form) to the path segments under the base URL; returns the body. */
    fun post(body: RequestBody, vararg pathSegments: String): String =
        execute(Request.Builder().url(url(pathSegments)).post(body))

    /** Opens a websocket at the path segments under the base URL (the API key header added to [request]). */
    fun webSocket(request: Request.Builder, listener: WebSocketListener, vararg pathSegments: String): WebSocket {
        // This sets the header on the caller's builder itself.
        apiKey?.let { request.header(API_KEY_HEADER, it) }
        return client.newWebSocket(request.url(url(pathSegments)).build(), listener)
    }

    /**
     * addPathSegment encodes each segment, so a "/" inside one is escaped rather than acting as a
     * separator; get("a/b") asks for …/a%2Fb.
     */
    private fun url(pathSegments: Array<out String>) =
        baseUrl.newBuilder().apply { pathSegments.forEach { addPathSegment(it) } }.build()

    private fun execute(request: Request.Builder): String {
        apiKey?.let { request.header(API_KEY_HEADER, it) }
        client.newCall(request.build()).execute().use { response ->
            response.header("Location")?.takeIf { response.isRedirect }?.let { throw SigningRedirectEvent(response.request.url.resolve(it).toString()) }
            // The body is read before the status check so that HttpException carries the error
            // body.
            val body = response.body?.string()
            if (!response.isSuccessful) throw HttpException(response.code, response.message, body)
            // A missing body gives an empty string.
            return body.orEmpty()
        }
    }
}
