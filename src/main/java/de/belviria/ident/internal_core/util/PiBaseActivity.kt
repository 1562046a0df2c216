package de.belviria.ident.internal_core.util

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import de.belviria.ident.internal_core.CoreConfig

/**
 * Base activity for all [de.belviria.ident.internal_core] activities. It blocks screenshots unless
 * they are enabled in [CoreConfig] and resumes pending app updates.
 */
open class PiBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and screen recording, and hides the content in the recent
        // apps preview.
        if (!CoreConfig.isScreenshotEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume so an update that was interrupted, for example while in the
        // background, is picked up again.
        val appUpdateService = AppUpdateService()
        appUpdateService.resumeUpdate(this)
    }
}
