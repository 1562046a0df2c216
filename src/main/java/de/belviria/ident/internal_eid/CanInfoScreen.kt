/*
 * Builds the screen that explains the card's CAN when the client asks for it, with a subtitle that
 * depends on whether a PIN change is running. Its continue button makes the manager show a PIN
 * entry that also takes the CAN. Its other button finishes the SDK with RESULT_CANCELLED.
 */
package de.belviria.ident.internal_eid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_eid.databinding.PiFragmentEidCanInfoBinding

/** The card asks for its CAN (after two wrong PINs, or as it chooses): what the CAN is; continue to the CAN + PIN entry. */
internal class CanInfoScreen(private val manager: EidManager, private val pinChange: Boolean) : EidScreen {

    override fun inflate(inflater: LayoutInflater, parentView: ViewGroup, parentFragment: Fragment): View {
        val binding = PiFragmentEidCanInfoBinding.inflate(inflater, parentView, false)
        binding.canDescriptionTitle.text = text("eid_can_info_title")
        // EidManager sets pinChange: true for its transportCanInfoScreen, false for its
        // canInfoScreen.
        binding.canDescriptionSubtitle.text = text(if (pinChange) "eid_can_info_subtitle_pin_change" else "eid_can_info_subtitle")
        binding.canDescriptionWarning.text = text("eid_can_info_warning")
        binding.canDescriptionResetService.text = text("eid_can_info_reset_service")
        binding.btnContinue.text = text("eid_can_info_continue")
        binding.btnContinue.setOnClickListener { manager.setScreen(PinEntryScreen(manager, withCan = true)) }
        binding.btnContinueAlternative.text = text("eid_can_info_cancel")
        binding.btnContinueAlternative.setOnClickListener { manager.activity.finishSdk(SdkResultCodes.RESULT_CANCELLED) }
        return binding.root
    }
}
