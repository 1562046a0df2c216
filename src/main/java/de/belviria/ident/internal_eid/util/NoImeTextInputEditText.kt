package de.belviria.ident.internal_eid.util

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** A text field that opens no soft keyboard: the PIN screens type into it with their own keypad. */
class NoImeTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    init {
        showSoftInputOnFocus = false
    }

    override fun onCheckIsTextEditor(): Boolean = false
}
