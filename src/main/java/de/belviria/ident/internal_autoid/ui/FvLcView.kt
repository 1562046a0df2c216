/*
 * Drives the face and liveness screen. A continue tap hides the button, shows a connecting text
 * and starts FvLcRunStarter in the fragment's lifecycle scope. The run then puts each challenge
 * text up through showInstruction, and resetView brings the button back for another start.
 */
package de.belviria.ident.internal_autoid.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_autoid.databinding.PiFragmentFvlcBinding
import de.belviria.ident.internal_core.util.LocalizedStrings
import kotlinx.coroutines.launch

/** The face and liveness check: the front camera; start runs it, the service's challenges show. */
internal class FvLcView(
    private val binding: PiFragmentFvlcBinding,
    private val fragment: AutoIdentFragment,
    private val act: AutoIdentActivity,
) {
    init {
        binding.piTitle.text = LocalizedStrings.getString("autoid_fvlc_title")
        binding.continueBtn.setOnClickListener {
            binding.continueBtn.visibility = View.GONE
            binding.countdown.text = LocalizedStrings.getString("autoid_run_connecting")
            // The launch is tied to the fragment's lifecycle, so the run is cancelled when the
            // fragment is destroyed.
            fragment.lifecycleScope.launch { FvLcRunStarter(fragment, act).run() }
        }
    }

    /** The challenge the user must do now. */
    fun showInstruction(key: String) {
        binding.countdown.text = LocalizedStrings.getString(key)
    }

    fun resetView() {
        binding.continueBtn.visibility = View.VISIBLE
        binding.countdown.text = ""
    }
}
