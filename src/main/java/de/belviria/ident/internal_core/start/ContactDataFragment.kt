/*
 * Builds the form from the ContactDataDTO stored in the arguments and picks a FormField
 * implementation for each entry by its type. On confirm it collects each field's trimmed input by
 * key and posts it through CoreEmmiService. Errors carried by a FieldResponseError are sent back
 * to the matching fields. Any other failure is logged and handed to StartActivity.showError. Both
 * binding and fields are set in onCreateView, which must run before send, and the confirm listener
 * ensures it does.
 */
package de.belviria.ident.internal_core.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.databinding.PiFragmentContactDataBinding
import de.belviria.ident.internal_core.rest.ContactDataDTO
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.DataFieldDTO
import de.belviria.ident.internal_core.rest.FieldResponseError
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The contact data the case lacks: one field per [DataFieldDTO] in sortKey order. Confirm checks
 * the fields, sends them to the middleware and shows its objections at their fields; once they
 * are taken, the case is loaded again ([finished]).
 */
internal class ContactDataFragment : Fragment() {

    companion object {
        private const val DATA = "contact_data"
        /**
         * newInstance writes and onCreateView reads through this one parameter, so both use the
         * same JSON key in the arguments.
         */
        private val parameter = BundleParameter.moshi<ContactDataDTO>(moshi, DATA)

        fun newInstance(contactData: ContactDataDTO) =
            ContactDataFragment().apply { arguments = Bundle().also { parameter.putParameter(it, contactData) } }
    }

    private lateinit var binding: PiFragmentContactDataBinding
    /**
     * Set on each onCreateView. Both send and the server-error mapping look fields up here by
     * data.key.
     */
    private lateinit var fields: List<FormField>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentContactDataBinding.inflate(inflater, container, false)
        binding.textViewContactDataTitle.text = LocalizedStrings.getString("contact_data_title")
        val layout = binding.contactDataLayout
        // Entries are sorted by sortKey before their views are inflated into layout, so the
        // on-screen order follows sortKey rather than the list's order.
        fields = parameter.getParameter(arguments).contactDataList.sortedBy { it.sortKey }.map { data ->
            when (data.type) {
                DataFieldDTO.Type.DATE -> FormDateField(this, inflater, layout, data)
                DataFieldDTO.Type.CHOICE -> FormDropdownField(inflater, layout, data)
                else -> FormTextField(inflater, layout, data)
            }
        }
        binding.buttonConfirmContactData.text = LocalizedStrings.getString("contact_data_button_confirm")
        binding.buttonConfirmContactData.setOnClickListener {
            // every field shows its own error, not only the first one
            if (fields.map { it.validate() }.all { it }) send()
        }
        return binding.root
    }

    private fun send() {
        // If two fields share a key, associate keeps the later one's input. A field with no text
        // contributes a null value.
        val contactData = fields.associate { it.data.key to it.userInput() }
        // Disabled so a second tap cannot start a parallel send. The finally block enables it
        // again on every outcome, including success.
        binding.buttonConfirmContactData.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                CoreEmmiService.sendContactData(Commons.caseId.orEmpty(), contactData)
                finished()
            } catch (e: FieldResponseError) {
                // A server error whose parameterName matches no field's key is ignored.
                e.fieldErrorList.forEach { fieldError ->
                    fields.firstOrNull { it.data.key == fieldError.parameterName }?.error(fieldError.errorText)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the view's scope is not reported below as a
                // technical error.
                throw e
            } catch (e: Exception) {
                log(e)
                (activity as? StartActivity)?.showError(SdkResultCodes.RESULT_TECHNICAL_ERROR, e.getUserMessage())
            } finally {
                binding.buttonConfirmContactData.isEnabled = true
            }
        }
    }
}
