/*
 * Reports that the user accepted the data terms for the current case, saves that per case and
 * starts identification; any failure shows a message whose dismissal triggers back navigation.
 */
package de.belviria.ident.internal_autoid

import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.util.showAlertDialog

import kotlin.collections.mapOf

internal suspend fun AutoIdentActivity.acceptDataConsent() {
    try {
        emmiReporter.send(LogEvent.AUTOIDENT_TERMS,
            extras = mapOf("accepted" to "true"),
            flush = true,
            storeEvent = false,
            status = EventStatus.SUCCESS
        )
        // Saved only after the event send succeeds, so a failed send leaves the case unaccepted
        // and identification not started.
        prefsManager.setTermsAccepted(caseId)
        hideContinueButtons()
        startIdentification()
    } catch (exception: Exception) {
        showAlertDialog(this, exception.getUserMessage()) {
            onBackPressed()
        }
    }
}
