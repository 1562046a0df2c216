/*
 * Builds a read-only date input for a form, where a date can only be picked from a
 * DatePickerDialog that opens whenever the text field gains focus. The picked date is kept in
 * selectedDate and shown as dd.MM.yyyy. userInput reports it as yyyy-MM-dd, or as an empty string
 * when no date is set. A preselected yyyy-MM-dd value fills both selectedDate and the shown text
 * at construction. Each time the picker opens, it parses the shown text again so that it starts on
 * that date. validate checks only the mandatory rule and shows its message through error.
 */
package de.belviria.ident.internal_core.start

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.R
import de.belviria.ident.internal_core.databinding.PiFormTextBinding
import de.belviria.ident.internal_core.rest.DataFieldDTO
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.ui.showKeyboard
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class FormDateField(
    fragment: Fragment,
    inflater: LayoutInflater,
    parent: ViewGroup,
    override val data: DataFieldDTO,
    val onFocusChanged: (FormDateField, Boolean) -> Unit = { _, _ -> }
) : FormField {

    // With attachToRoot set to true, the layout is added to parent as soon as the field is
    // constructed.
    override val binding: PiFormTextBinding = PiFormTextBinding.inflate(inflater, parent, true)

    private var selectedDate: Calendar? = null

    init {
        binding.piFormTextField.hint = data.display
        binding.piFormTextField.editText?.apply {
            // No input type and no soft input on focus mean nothing can be typed; the keyboard is
            // also hidden on each focus below.
            inputType = InputType.TYPE_NULL
            // set the contentDescription to the dataField key
            contentDescription = data.key
            showSoftInputOnFocus = false
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDatePicker(inflater.context, data)
                    showKeyboard(fragment.requireActivity(), false, this)
                }
                // The callback runs both when focus is gained and when it is lost, after the
                // picker has opened.
                onFocusChanged(this@FormDateField, hasFocus)
            }
            // When the finger lifts, focus is cleared and then requested again, so the focus
            // listener fires and opens the picker even if the field already had focus. Returning
            // false lets normal touch handling go on.
            setOnTouchListener { v, event ->
                event.run {
                    if (action == MotionEvent.ACTION_UP) {
                        v.clearFocus()
                        v.requestFocus()
                        v.performClick()
                    }
                }
                false
            }
            maxLines = 1
            isSingleLine = true
            isCursorVisible = false
        }

        binding.piFormTextField.setHelperText(data.hint.enforceSpaceWhenEmpty())
        // a preselected date (yyyy-MM-dd) shows as a picked one
        try {
            data.preselectedValue?.let { SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).parse(it) }?.let { date ->
                selectedDate = Calendar.getInstance().apply { time = date }
                binding.piFormTextField.editText?.setText(SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(date))
            }
        } catch (e: ParseException) {
            // not a date: the field stays empty
        }
    }

    override fun validate(): Boolean {
        val userInput = userInput()
        val errorMessage = when {
            // Only a mandatory field with no date gets an error. userInput returns an empty string
            // rather than null, so isNullOrEmpty catches that case.
            data.mandatory && userInput.isNullOrEmpty() -> LocalizedStrings.getString("contact_data_error_mandatory")
            else -> null
        }

        error(errorMessage)

        return errorMessage == null
    }

    override fun error(errorText: String?) {
        binding.piFormTextField.error = errorText
    }

    override fun userInput(): String? {
        // The date is formatted in selectedDate's own time zone.
        return selectedDate?.run {
            SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)
                .apply { timeZone = selectedDate?.timeZone }
                .format(time)
        } ?: ""
    }

    private fun showDatePicker(context: Context, data: DataFieldDTO) {
        val dateInputText = binding.piFormTextField.editText?.text
        if (!dateInputText.isNullOrEmpty()) {
            try {
                selectedDate = Calendar.getInstance().apply {
                    // The field shows dates as dd.MM.yyyy; text in another format is dropped with
                    // its date and the picker starts from today.
                    time = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).parse(dateInputText.toString())!!
                }
            } catch (e: ParseException) {
                selectedDate = null
                dateInputText.clear()
            }
        }
        // Reuse calendar object for the date picker callback
        val calendar = Calendar.getInstance()

        // The picker starts on the stored date, or on today when no date is stored.
        val date = selectedDate ?: Calendar.getInstance(Locale.getDefault())

        // The callback sets day, month and year on a calendar that was created at the moment the
        // dialog was built, so its time of day stays at that moment.
        val dialog = DatePickerDialog(
            context,
            R.style.PIDatePickerTheme,
            { _, year, month, dayOfMonth ->
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.YEAR, year)
                // The date is copied by milliseconds into a default-locale calendar, which then
                // becomes selectedDate.
                val localizedCalendar: Calendar = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = calendar.timeInMillis }
                // Shown as dd.MM.yyyy, the format that the next opening parses.
                val result = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(localizedCalendar.time)
                selectedDate = localizedCalendar
                binding.piFormTextField.editText?.apply {
                    // set the contentDescription to the dataField key
                    contentDescription = data.key
                    setText(result)
                    // Moving focus to the next field down takes focus from this one, so the picker
                    // opens again the next time this field gains focus.
                    focusSearch(View.FOCUS_DOWN)?.requestFocus()
                }
                // Clears any mandatory error that validate set earlier.
                this.error(null)
            },
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH))

        dialog.setTitle(data.display)

        dialog.datePicker.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.show()
    }
}
