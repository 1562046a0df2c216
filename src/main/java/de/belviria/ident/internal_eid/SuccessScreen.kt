package de.belviria.ident.internal_eid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.rest.IdentStatusDTO
import de.belviria.ident.internal_eid.databinding.PiFragmentEidSuccessBinding

/** The identification is done: the case's ident status texts; the button finishes. */
internal class SuccessScreen(private val identStatusDto: IdentStatusDTO?, private val finishCallback: () -> Unit) : EidScreen {

    override fun inflate(inflater: LayoutInflater, parentView: ViewGroup, parentFragment: Fragment): View {
        val binding = PiFragmentEidSuccessBinding.inflate(inflater, parentView, false)
        binding.eidSuccessTitle.text = identStatusDto?.title ?: text("eid_success_title")
        binding.eidSuccessSubtitle.text = identStatusDto?.subtitle ?: text("eid_success_subtitle")
        binding.eidSuccessHint.text = identStatusDto?.hint
        binding.eidSuccessHint.shown(identStatusDto?.hint != null)
        binding.btnQuit.text = identStatusDto?.continueButton?.text ?: text("eid_success_button")
        binding.btnQuit.setOnClickListener { finishCallback() }
        return binding.root
    }
}
