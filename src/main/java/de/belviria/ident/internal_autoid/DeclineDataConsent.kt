/*
 * Reports that the user declined the data terms and makes the continue buttons visible again; a
 * failure only shows a message and, unlike acceptance, does not navigate back.
 */
package de.belviria.ident.internal_autoid

import android.view.View
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.util.showAlertDialog

import kotlin.collections.mapOf

internal suspend fun AutoIdentActivity.declineDataConsent() {
    try {
        emmiReporter.send(LogEvent.AUTOIDENT_TERMS,
            extras = mapOf("accepted" to "false"),
            flush = true,
            storeEvent = false,
            status = EventStatus.ERROR
        )
        // Skipped if sending the event throws.
        setContinueButtonsVisibility(View.VISIBLE)
    } catch (exception: Exception) {
        showAlertDialog(this, exception.getUserMessage())
    }
}
