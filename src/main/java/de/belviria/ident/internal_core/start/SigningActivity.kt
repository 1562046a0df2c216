package de.belviria.ident.internal_core.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.databinding.PiActivityWebviewBinding
import de.belviria.ident.internal_core.rest.KRestApi
import de.belviria.ident.internal_core.util.PiBaseActivity

/**
 * The middleware's signing page for a signing redirect token (from the video call's agent), in a
 * web view; the user leaves it with back, which ends the signing.
 */
internal class SigningActivity : PiBaseActivity() {
    companion object {
        private const val TOKEN = "signing_redirect_token"

        fun intent(context: Context, token: String): Intent = Intent(context, SigningActivity::class.java).putExtra(TOKEN, token)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PiActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressIndicator.visibility = View.GONE
            }
        }
        val url = CoreConfig.middlewareUrl.trimEnd('/') + "/signing/" + intent.getStringExtra(TOKEN)
        binding.webview.loadUrl(url, CoreConfig.mobileSdkApiKey?.let { mapOf(KRestApi.API_KEY_HEADER to it) }.orEmpty())
    }
}
