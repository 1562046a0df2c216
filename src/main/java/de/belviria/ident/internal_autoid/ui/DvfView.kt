/*
 * Runs the DVF screen. The continue button starts the DVF step in the fragment's scope, and the
 * flashlight button toggles the camera's light and redraws its icon. showInstruction turns the
 * service's key into an overlay direction, at most one visible arrow, and the title text.
 * resetView puts back the screen's starting state each time the fragment shows DVF.
 */
package de.belviria.ident.internal_autoid.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_autoid.R
import de.belviria.ident.internal_autoid.databinding.PiFragmentDvfBinding
import de.belviria.ident.internal_core.util.LocalizedStrings
import kotlinx.coroutines.launch

/** The document's security features: the user tilts it as the arrows say, with or without light. */
internal class DvfView(
    private val binding: PiFragmentDvfBinding,
    private val fragment: AutoIdentFragment,
    private val act: AutoIdentActivity,
) {
    /**
     * NONE has no arrow, so every arrow hides for a key that is not a tilt.
     */
    private val arrows = mapOf(
        TiltingOverlay.Direction.UP to binding.arrowUp, TiltingOverlay.Direction.DOWN to binding.arrowDown,
        TiltingOverlay.Direction.LEFT to binding.arrowLeft, TiltingOverlay.Direction.RIGHT to binding.arrowRight,
    )

    init {
        binding.piTitle.text = LocalizedStrings.getString("autoid_dvf_title")
        binding.continueBtn.setOnClickListener {
            // Hiding the button stops a second tap from starting another run; resetView shows it
            // again.
            binding.continueBtn.visibility = View.GONE
            fragment.lifecycleScope.launch { startDvfStep(fragment, act) }
        }
        binding.flashlightButton.setOnClickListener {
            fragment.camera.toggleFlashlight()
            showFlashlight()
        }
    }

    /** The tilt the service asks for now: a key `autoid_dvf_tilt_<direction>`. */
    fun showInstruction(key: String) {
        // For example, "autoid_dvf_tilt_left" gives LEFT, while "autoid_dvf_title" or any other
        // key gives NONE. The title shows the key's text in either case.
        val direction = TiltingOverlay.Direction.entries.firstOrNull { key == "autoid_dvf_tilt_" + it.name.lowercase() }
            ?: TiltingOverlay.Direction.NONE
        binding.tiltingOverlay.direction = direction
        // INVISIBLE, not GONE, keeps each arrow's space in the layout.
        arrows.forEach { (d, arrow) -> arrow.visibility = if (d == direction) View.VISIBLE else View.INVISIBLE }
        binding.piTitle.text = LocalizedStrings.getString(key)
    }

    fun resetView() {
        binding.continueBtn.visibility = View.VISIBLE
        showInstruction("autoid_dvf_title")
        showFlashlight()
    }

    private fun showFlashlight() {
        // The icon is read back from the camera after the toggle, so it matches the light's actual
        // state.
        binding.flashlightButton.setImageResource(
            if (fragment.camera.isFlashlightOn) R.drawable.pi_autoid_flashlight_on else R.drawable.pi_autoid_flashlight_off
        )
    }
}
