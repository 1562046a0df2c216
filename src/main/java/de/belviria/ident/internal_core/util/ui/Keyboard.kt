/*
 * Shows or hides the soft keyboard for one view through the activity's input method manager.
 */
package de.belviria.ident.internal_core.util.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for [view], or hides it.
 */
internal fun showKeyboard(activity: Activity, show: Boolean, view: View) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (show) {
        // The view takes focus before the request, so the keyboard has a view to attach its input
        // to.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    } else {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
