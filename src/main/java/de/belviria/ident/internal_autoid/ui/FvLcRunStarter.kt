/*
 * Starts one FVLC capture run as a suspending step. It replaces any websocket session held by the
 * fragment with a new one and initialises it with the camera and the activity's reference image.
 * It then asks the backend for the next run and hands that run to the socket. Success is reported
 * as a capture event. Any other failure reports a timeout event, marks the attempt incomplete for
 * a technical reason and shows the error screen on the main thread. Coroutine cancellation is
 * passed on untouched.
 */
package de.belviria.ident.internal_autoid.ui

import androidx.lifecycle.lifecycleScope

import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_autoid.WebsocketManager
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.reporting.AutoIdErrorCode
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.KRestApi
import de.belviria.ident.internal_core.util.log

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FvLcRunStarter(
    private val fragment: AutoIdentFragment,
    private val act: AutoIdentActivity,
) {

    suspend fun run() {
        try {
            // Cancel the previous session before assigning a new one, so an earlier socket is not
            // left running next to the new one.
            fragment.autoIdentService?.cancel()
            fragment.autoIdentService = WebsocketManager(
                fragment.autoIdentData.caseId,
                fragment.autoIdentData.attemptId,
                fragment.autoIdentData.autoId,
                fragment.wsListener,
            )
            // The reference image is the one ImageReviewActionHandler stores from the first
            // accepted document photo.
            fragment.autoIdentService?.init(act, fragment.camera, act.referenceImage)
            val run = fragment.emmiService.fvlcNextRun(
                fragment.autoIdentData.caseId,
                fragment.autoIdentData.attemptId,
            )
            fragment.autoIdentService?.startFvLcRun(run)
            fragment.emmiReporter.send(
                LogEvent.AUTOIDENT_FVLC_CAPTURE, stepIteration = act.stepIteration,
                attemptId = Commons.attemptId,
                status = EventStatus.SUCCESS,
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not turned into an incomplete result
            // and an error screen.
            throw e
        } catch (e: Exception) {
            // Every other exception is treated as a technical incomplete, whatever step failed.
            log("fvlc error: " + e.message)
            // frameCount is read through a nullable service, so the extra holds the text "null"
            // when no service exists.
            fragment.emmiReporter.send(
                LogEvent.AUTOIDENT_FVLC_TIMEOUT,
                extras = mapOf("frames" to fragment.autoIdentService?.frameCount.toString()),
                isError = true,
                status = EventStatus.ERROR,
            )
            act.sendIncomplete(
                AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON,
                act.getNoteTimeout("ML", KRestApi.TIMEOUT.toInt()),
            )
            act.logIncompleteReason(
                AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON,
                "could not start fvlc step. error: " + e.message,
            )
            // The error screen and the cancel are posted to the main dispatcher because run() may
            // be executing on another one.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                act.showErrorScreen(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON)
                fragment.autoIdentService?.cancel()
            }
        }
    }
}
