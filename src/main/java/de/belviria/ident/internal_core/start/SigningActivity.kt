package de.belviria.ident.internal_core.start

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.databinding.PiActivityWebviewBinding
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.GeneralError
import de.belviria.ident.internal_core.rest.KRestApi
import de.belviria.ident.internal_core.rest.SigningRedirectEvent
import de.belviria.ident.internal_core.util.PiBaseActivity
import kotlinx.coroutines.launch

/**
 * The middleware's signing page for a signing redirect token (from the video call's agent), in a
 * web view: the middleware redirects the token to the page. After each page the signed document
 * is asked for; once there, it is downloaded and its title and description shown. The user leaves
 * with back, which ends the signing.
 */
internal class SigningActivity : PiBaseActivity() {
    companion object {
        private const val TOKEN = "signing_redirect_token"

        fun intent(context: Context, token: String): Intent = Intent(context, SigningActivity::class.java).putExtra(TOKEN, token)
    }

    /**
     * A getter, read on every use, so a key set later still applies. With no key there is no
     * header at all.
     */
    private val apiKeyHeader get() = CoreConfig.mobileSdkApiKey?.let { mapOf(KRestApi.API_KEY_HEADER to it) }.orEmpty()
    /**
     * A plain field, so a recreated activity starts with false and may ask again.
     */
    private var downloaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PiActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is required here; intent() always sets it.
        val token = intent.getStringExtra(TOKEN)!!
        binding.webview.webViewClient = object : WebViewClient() {
            /** The page's links go to the middleware too, and need the API key. */
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true stops the web view from loading the link itself, which would
                // happen without the header.
                view.loadUrl(request.url.toString(), apiKeyHeader)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressIndicator.visibility = View.GONE
                // Every finished page asks again until the download is done, so several asks can
                // be running at once.
                if (!downloaded) lifecycleScope.launch { download(binding, token) }
            }
        }
        lifecycleScope.launch {
            try {
                // The redirect arrives as a thrown SigningRedirectEvent. A normal return, or any
                // other GeneralError, ends the activity.
                CoreEmmiService.openSigning(token)
                finish()
            } catch (redirect: SigningRedirectEvent) {
                binding.webview.loadUrl(redirect.url, apiKeyHeader)
            } catch (e: GeneralError) {
                finish()
            }
        }
    }

    private suspend fun download(binding: PiActivityWebviewBinding, token: String) {
        val document = try {
            CoreEmmiService.loadSigningDownload(token)
        } catch (e: GeneralError) {
            // A failure is silent; the next finished page asks again.
            return
        }
        // No URL yet means the document is not ready.
        val url = document.downloadURL ?: return
        // Checked after the suspending call, because another ask may have finished in the
        // meantime. The flag is set before enqueue, so only one download starts.
        if (downloaded) return // an earlier page's ask got it first
        downloaded = true
        val request = DownloadManager.Request(Uri.parse(url)).setTitle(document.title).setDescription(document.description)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The download request carries the same API key header.
        apiKeyHeader.forEach { (name, value) -> request.addRequestHeader(name, value) }
        // Without a filename, DownloadManager chooses where to put the file.
        document.filename?.let { request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, it) }
        getSystemService(DownloadManager::class.java).enqueue(request)
        // A null title or description is left out, and both null give an empty text.
        // LENGTH_INDEFINITE keeps the snackbar until it is dismissed.
        Snackbar.make(binding.signingSnackbar, listOfNotNull(document.title, document.description).joinToString("\n"), Snackbar.LENGTH_INDEFINITE).show()
    }
}
