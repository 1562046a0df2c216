/*
 * Builds a dropdown form field from a data field's choices: it inflates its binding into the
 * parent and sets up the autocomplete view with those choices. The text shown in that view is the
 * only selection state. userSelection matches this text against the choices' display strings, and
 * both validate and userInput read the result. Picking an item or pressing done moves focus down,
 * and focus changes are passed to onFocusChanged.
 */
package de.belviria.ident.internal_core.start

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import de.belviria.ident.internal_core.R
import de.belviria.ident.internal_core.databinding.PiFormChoicesDropdownBinding
import de.belviria.ident.internal_core.rest.ChoicesDTO
import de.belviria.ident.internal_core.rest.DataFieldDTO
import de.belviria.ident.internal_core.util.LocalizedStrings

internal class FormDropdownField(
    inflater: LayoutInflater,
    parent: ViewGroup,
    override val data: DataFieldDTO,
    val onFocusChanged: FormDropdownField.(hasFocus: Boolean) -> Unit = { /* Silent */ },
) : FormField {

    override val binding =
        PiFormChoicesDropdownBinding.inflate(inflater, parent, true)

    // Construction throws IllegalStateException if choices is null or empty.
    private val items = checkNotNull(data.choices)
        .also { check(it.isNotEmpty()) }

    init {
        // Pre-selected value:
        val preselectedKey = data.preselectedValue
        // A preselected key that matches no choice leaves the text empty.
        val preselectedChoice = preselectedKey?.let { key -> items.firstOrNull { it.key == key } }

        // Configure UI:
        binding.piFormChoicesAutocomplete.apply {
            // Passing false sets the text without filtering, so no suggestion list is triggered
            // here.
            setText(preselectedChoice?.display.orEmpty(), false)
        }
        binding.piFormChoicesField.apply {
            hint = data.display
        }
        binding.piFormChoicesAutocomplete.apply {
            val displays = items.map { it.display }
            setAdapter(
                ArrayAdapter(
                    inflater.context,
                    R.layout.pi_form_choices_dropdown_item,
                    displays
                )
            )

            // After an item is selected, focus moves on to the next view:
            onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
                focusSearch(View.FOCUS_DOWN)?.requestFocus()
                // Clears any mandatory error that validate showed earlier, since a choice is now
                // made.
                error(null)
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    focusSearch(View.FOCUS_DOWN)?.requestFocus()
                }
                // Returning false leaves the event unconsumed, so the default editor action
                // handling still runs.
                false
            }

        }
        binding.piFormChoicesAutocomplete.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }
        binding.piFormChoicesField.apply {
            helperText = data.hint.enforceSpaceWhenEmpty()
        }
    }

    override fun validate(): Boolean {
        val chosen = userSelection()
        val error = when {
            // Text that matches no display string counts as no selection, so a mandatory field
            // with such text fails.
            data.mandatory && chosen == null -> LocalizedStrings.getString("contact_data_error_mandatory")
            else -> null
        }
        error(error)
        return error == null
    }

    override fun userInput(): String? = userSelection()?.key

    override fun error(errorText: String?) {
        binding.piFormChoicesField.apply {
            error = errorText
        }
    }

    private fun userSelection(): ChoicesDTO? {
        val selectedDisplay = binding.piFormChoicesAutocomplete.text.toString()
        // If two choices share a display string, the first one wins, and its key is what userInput
        // returns.
        return items.firstOrNull { it.display == selectedDisplay }
    }
}
