package de.belviria.ident.internal_eid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_eid.databinding.PiFragmentEidScanBinding

/** The text of [key] (app config, else the bundled string). */
internal fun text(key: String): String = LocalizedStrings.getString(key)

internal fun View.shown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

/**
 * The card on the phone: asks for the card, shows when it is detected, the client's progress, and
 * (with [showOverlay]) that the card is being read; help opens the help screen.
 */
internal class ScanScreen(val context: IdentContext, private val helpCallback: () -> Unit) : EidScreen {

    enum class IdentContext { IDENT, PIN_CHANGE }

    private var binding: PiFragmentEidScanBinding? = null
    private var overlay = false
    private var cardDetected = false
    private var progress: Int? = null

    override fun inflate(inflater: LayoutInflater, parentView: ViewGroup, parentFragment: Fragment): View {
        val binding = PiFragmentEidScanBinding.inflate(inflater, parentView, false)
        this.binding = binding
        val prefix = if (context == IdentContext.IDENT) "eid_scan" else "eid_scan_pin_change"
        binding.eidTitle.text = text("${prefix}_title")
        binding.eidDescription.text = text("${prefix}_description")
        binding.eidHint.text = text("eid_scan_hint")
        binding.eidProgressTitle.text = text("eid_scan_progress_title")
        binding.eidProgressSubtitle.text = text("eid_scan_progress_subtitle")
        binding.eidSpinnerSubtitle.text = text("eid_scan_spinner_subtitle")
        binding.eidHelpBtn.text = text("eid_scan_help")
        binding.eidHelpBtn.setOnClickListener { helpCallback() }
        update()
        return binding.root
    }

    fun showOverlay(show: Boolean) {
        overlay = show
        update()
    }

    fun showCardDetected(detected: Boolean) {
        cardDetected = detected
        update()
    }

    fun showProgress(percent: Int?) {
        progress = percent
        update()
    }

    private fun update() = binding?.apply {
        progressOverlay.shown(overlay)
        eidSmartphoneCardDetected.shown(cardDetected)
        eidSmartphone.shown(!cardDetected)
        eidPercentage.text = progress?.let { "$it %" }
        eidSpinnerProgress.shown(progress != null)
    }
}
