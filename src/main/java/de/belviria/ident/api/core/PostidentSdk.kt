package de.belviria.ident.api.core

import android.app.Activity
import android.content.Intent
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.start.StartActivity

/**
 * Entry of the identity SDK: [Builder] starts it for a result; [resolveResultCode] reads the code
 * that comes back.
 */
object PostidentSdk {

    /** The production middleware: the pinned production host under the test middleware's path. */
    internal const val DEFAULT_MIDDLEWARE_URL = "https://postident.deutschepost.de/emmi-postident/api/"

    /** The outcome of a result code; a code that is none of the SDK's counts as a technical error. */
    fun resolveResultCode(resultCode: Int): SdkResultCodes =
        SdkResultCodes.entries.firstOrNull { it.id == resultCode } ?: SdkResultCodes.RESULT_TECHNICAL_ERROR

    class Builder(private val activity: Activity) {
        /**
         * This is handed to startActivityForResult and stays 0 unless set.
         */
        private var requestCode = 0
        private var caseId: String? = null
        private var mobileSdkApiKey: String? = null
        private var middlewareUrl: String? = null
        private var pinnedDomains: List<PinnedDomain> = emptyList()

        fun requestCode(requestCode: Int) = apply { this.requestCode = requestCode }
        fun caseId(caseId: String?) = apply { this.caseId = caseId }
        fun mobileSdkApiKey(mobileSdkApiKey: String?) = apply { this.mobileSdkApiKey = mobileSdkApiKey }
        fun middlewareUrl(middlewareUrl: String) = apply { this.middlewareUrl = middlewareUrl }
        fun pinnedDomains(pinnedDomains: List<PinnedDomain>) = apply { this.pinnedDomains = pinnedDomains }

        /** Starts the SDK; its result code arrives in the activity's onActivityResult for [requestCode]. */
        fun start() {
            // These values are written to CoreConfig before the launch because the SDK's classes
            // read their configuration from there; WebsocketManager, for one, builds its KRestApi
            // from them. A null caseId or key is stored as given.
            CoreConfig.caseId = caseId
            CoreConfig.mobileSdkApiKey = mobileSdkApiKey
            // A builder without middlewareUrl talks to DEFAULT_MIDDLEWARE_URL.
            CoreConfig.middlewareUrl = middlewareUrl ?: DEFAULT_MIDDLEWARE_URL
            CoreConfig.pinnedDomains = pinnedDomains
            activity.startActivityForResult(Intent(activity, StartActivity::class.java), requestCode)
        }
    }
}
