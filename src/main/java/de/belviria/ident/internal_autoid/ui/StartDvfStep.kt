/*
 * Starts the DVF capture step. Any previous websocket manager on the fragment is cancelled and
 * replaced by a new one for the same case, attempt and auto id. The new manager is initialised,
 * given the next run and started with the activity's document, and then a capture success event is
 * reported. Cancellation is rethrown unchanged, while any other exception reports a timeout, marks
 * the attempt incomplete and shows an error screen on the main thread.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.startDvfStep(
    fragment: AutoIdentFragment,
    act: AutoIdentActivity
) {
    try {
        // This stops any manager left from an earlier start before the field is overwritten.
        fragment.autoIdentService?.cancel()

        fragment.autoIdentService = WebsocketManager(
            caseId = fragment.autoIdentData.caseId,
            attemptId = fragment.autoIdentData.attemptId,
            autoId = fragment.autoIdentData.autoId,
            listener = fragment.wsListener
        )

        fragment.autoIdentService?.init(act, fragment.camera, act.referenceImage)

        // The next run is fetched only after the manager is initialised with the camera and
        // reference image, then handed to startDvfRun.
        val run = fragment.emmiService.dvfNextRun(
            caseId = fragment.autoIdentData.caseId,
            attemptId = fragment.autoIdentData.attemptId
        )

        fragment.autoIdentService?.startDvfRun(run, act.autoIdentDocument)
        fragment.emmiReporter.send(LogEvent.AUTOIDENT_DVF_CAPTURE,
            stepIteration = act.stepIteration,
            attemptId = Commons.attemptId, status = EventStatus.SUCCESS)

    } catch (e: CancellationException) {
        // The exception is rethrown so that coroutine cancellation propagates instead of being
        // reported as a DVF failure.
        throw e
    } catch (e: Exception) {
        // Any other failure in setup or start is treated as a timeout: the flashlight is switched off,
        // the frame count sent so far is reported, and the attempt is marked incomplete.
        log("dvf error: ${e.message}")
        // stop illumination
        if (fragment.camera.isFlashlightOn) fragment.camera.toggleFlashlight()

        // If no manager was set, the frames value is the text "null", because toString is called
        // on the nullable frame count.
        fragment.emmiReporter.send(
            LogEvent.AUTOIDENT_DVF_TIMEOUT,
            extras = mapOf("frames" to fragment.autoIdentService?.frameCount.toString()),
            isError = true,
            status = EventStatus.ERROR
        )

        act.sendIncomplete(
            AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON,
            act.getNoteTimeout("ML", KRestApi.TIMEOUT.toInt())
        )
        act.logIncompleteReason(
            AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON,
            "could not start dvf step. error: ${e.message}"
        )
        // The error screen and the final cancel are posted to the main dispatcher on the
        // fragment's lifecycle scope, so they run on the UI thread outside the caller's coroutine.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            act.showErrorScreen(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON)
            fragment.autoIdentService?.cancel()
        }
    }
}
