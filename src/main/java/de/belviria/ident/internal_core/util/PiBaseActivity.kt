@file:JvmName("PiBaseActivityKt")

package de.belviria.ident.internal_core.util

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.R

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
        AppUpdateService().resumeUpdate(this)
    }
}

/**
 * Shows or hides the back button on the activity's toolbar and sets its click handler.
 */
fun PiBaseActivity.showBackButton(show: Boolean, onClicked: () -> Unit) {
    // This needs a layout with a toolbar_actionbar view; findViewById returns null otherwise, and
    // that fails at this typed call.
    val toolbar = findViewById<MaterialToolbar>(R.id.toolbar_actionbar)
    showBackButton(toolbar, show, onClicked)
}

/**
 * Shows or hides the back button on the given [toolbar] and sets its click handler.
 */
fun showBackButton(toolbar: MaterialToolbar, show: Boolean, onClicked: () -> Unit) {
    if (show) {
        toolbar.setNavigationIcon(R.drawable.pi_ic_arrow_back)
    } else {
        // Setting the icon to null hides the back arrow. The click listener is still set below,
        // but with no icon there is nothing to tap.
        toolbar.navigationIcon = null
    }
    toolbar.setNavigationOnClickListener {
        onClicked()
    }
}
