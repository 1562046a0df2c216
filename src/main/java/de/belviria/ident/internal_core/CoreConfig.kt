package de.belviria.ident.internal_core

import de.belviria.ident.api.core.PinnedDomain

/** The settings of the running SDK, as PostidentSdk.Builder.start() left them. */
object CoreConfig {
    /** Off: the SDK's screens are FLAG_SECURE. */
    var isScreenshotEnabled: Boolean = false

    /**
     * Null until set.
     */
    internal var caseId: String? = null
    internal var mobileSdkApiKey: String? = null
    /**
     * No middleware URL and no pinned domains until they are set.
     */
    internal var middlewareUrl: String = ""
    internal var pinnedDomains: List<PinnedDomain> = emptyList()
}
