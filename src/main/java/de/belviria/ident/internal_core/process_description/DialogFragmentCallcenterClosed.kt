/*
 * Shows that the video call centre is closed. newInstance stores CallcenterClosedData in the
 * arguments through a moshi BundleParameter, and onCreateView reads it back to fill the title,
 * status message, business time and back button. The back button only dismisses the dialog.
 */
package de.belviria.ident.internal_core.process_description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.databinding.PiFragmentCallcenterClosedBinding
import de.belviria.ident.internal_core.rest.ServiceInfoDTO
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.util.LocalizedStrings

/** Tells that the video call centre is closed now, with its business hours; back closes it. */
class DialogFragmentCallcenterClosed : DialogFragment() {

    @JsonClass(generateAdapter = true)
    data class CallcenterClosedData(val backButtonText: String?, val serviceCenterInfo: ServiceInfoDTO)

    companion object {
        const val TAG = "callcenter_closed"
        /**
         * The callcenter_closed key is shared: newInstance writes through this parameter and
         * onCreateView reads through it, so both must use the same instance.
         */
        private val parameter = BundleParameter.moshi<CallcenterClosedData>(moshi, "callcenter_closed")

        fun newInstance(data: CallcenterClosedData) =
            DialogFragmentCallcenterClosed().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentCallcenterClosedBinding.inflate(inflater, container, false)
        // The arguments come from newInstance, so the fragment is meant to be created through it.
        val data = parameter.getParameter(arguments)
        binding.closedTitle.text = LocalizedStrings.getString("callcenter_closed_title")
        binding.closedDescription.text = data.serviceCenterInfo.statusMessage
        binding.closedBusinessTime.text = data.serviceCenterInfo.businessTimeText
        // A null backButtonText falls back to the localized method-selection text.
        binding.closedBtnBack.text = data.backButtonText ?: LocalizedStrings.getString("err_button_method_selection")
        binding.closedBtnBack.setOnClickListener { dismiss() }
        return binding.root
    }
}
