/*
 * Reads an ErrorMessageData from the arguments and fills the error screen. The case id block is
 * shown only if Commons.caseId is non-blank when the view is created. The copy button puts that id
 * on the clipboard, labelled with the hint text. Close sets the activity result to the data's
 * resultCode id and finishes. The secondary button is visible only when allowBackToMethodSelection
 * is set, and it asks StartActivity to load the case again.
 */
package de.belviria.ident.internal_core.start

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.databinding.PiFragmentErrorMessageBinding
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.util.LocalizedStrings

/**
 * An error screen: title, message and the case id (to copy); its button ends the activity with
 * the error's result code.
 */
internal class FragmentError : Fragment() {

    /**
     * Moshi codegen produces the adapter that the companion's parameter uses to keep this class as
     * JSON in the arguments.
     */
    @JsonClass(generateAdapter = true)
    data class ErrorMessageData(
        val title: String,
        val message: String,
        val resultCode: SdkResultCodes,
        val isDeeplink: Boolean,
        val allowBackToMethodSelection: Boolean
    )

    companion object {
        private const val DATA = "error_message_data"
        private val parameter = BundleParameter.moshi<ErrorMessageData>(moshi, DATA)

        fun newInstance(data: ErrorMessageData) =
            FragmentError().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = parameter.getParameter(arguments)
        val binding = PiFragmentErrorMessageBinding.inflate(inflater, container, false)
        // Read once here, so the id shown and the id copied are the value at view creation, even
        // if Commons.caseId changes later.
        val caseId = Commons.caseId
        binding.title.text = data.title
        binding.subtitle.text = data.message
        binding.caseIdHintContainer.visibility = if (!caseId.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.caseIdHint.text = LocalizedStrings.getString("err_case_id_hint")
        binding.caseId.text = caseId
        binding.btnCopy.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(binding.caseIdHint.text, caseId))
        }
        binding.buttonBack.text = LocalizedStrings.getString("err_button_close")
        binding.buttonBack.setOnClickListener {
            requireActivity().run {
                // The enum's id becomes the Android result code that the activity's caller
                // receives.
                setResult(data.resultCode.id)
                finish()
            }
        }
        binding.buttonSecondaryAction.visibility = if (data.allowBackToMethodSelection) View.VISIBLE else View.GONE
        binding.buttonSecondaryAction.text = LocalizedStrings.getString("err_button_method_selection")
        // Does nothing when the host is not a StartActivity.
        binding.buttonSecondaryAction.setOnClickListener { (activity as? StartActivity)?.loadCaseId() }
        return binding.root
    }
}
