package de.belviria.ident.internal_core.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows [message] in a dialog; its OK button (or cancelling it) runs [onClose]. */
internal fun showAlertDialog(context: Context, message: String, onClose: () -> Unit = {}) {
    // Without LocalizedStrings.init the title falls back to the key itself.
    AlertDialog.Builder(context)
        .setTitle(LocalizedStrings.getString("err_dialog_title"))
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }
        .setOnCancelListener { onClose() }
        .show()
}
