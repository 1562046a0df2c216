/*
 * Inflates one text input into the form's parent and sets it up from a DataFieldDTO: hint,
 * keyboard type, length limit, preselected value and helper text. It then serves the form's three
 * calls: validate before sending, userInput when collecting values, and error for messages from
 * local checks or from the server.
 */
package de.belviria.ident.internal_core.start

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import de.belviria.ident.internal_core.databinding.PiFormTextBinding
import de.belviria.ident.internal_core.rest.DataFieldDTO
import de.belviria.ident.internal_core.util.LocalizedStrings

/** A field typed in: every [DataFieldDTO.Type] that is neither a date nor a choice. */
internal class FormTextField(
    inflater: LayoutInflater,
    parent: ViewGroup,
    override val data: DataFieldDTO,
) : FormField {

    override val binding: PiFormTextBinding = PiFormTextBinding.inflate(inflater, parent, true)

    init {
        binding.piFormTextField.hint = data.display
        binding.piFormTextField.editText?.apply {
            // set the contentDescription to the dataField key
            contentDescription = data.key
            // EMAIL gets the e-mail text variation and PHONE gets the phone keypad. Every other
            // type falls back to plain text.
            inputType = when (data.type) {
                DataFieldDTO.Type.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                DataFieldDTO.Type.PHONE -> InputType.TYPE_CLASS_PHONE
                else -> InputType.TYPE_CLASS_TEXT
            }
            // This replaces any existing filters. setText below passes through the filter, so a
            // longer preselected value is cut to maxLength.
            filters = arrayOf(InputFilter.LengthFilter(data.maxLength))
            setText(data.preselectedValue.orEmpty())
        }
        binding.piFormTextField.helperText = data.hint.enforceSpaceWhenEmpty()
    }

    override fun validate(): Boolean {
        // Only a mandatory field with no characters at all fails. A null message clears any shown
        // error and makes validate return true.
        val errorMessage = when {
            data.mandatory && binding.piFormTextField.editText?.text.isNullOrEmpty() ->
                LocalizedStrings.getString("contact_data_error_mandatory")
            else -> null
        }
        error(errorMessage)
        return errorMessage == null
    }

    override fun userInput(): String? = binding.piFormTextField.editText?.text?.toString()?.trim()

    override fun error(errorText: String?) {
        binding.piFormTextField.error = errorText
    }
}
