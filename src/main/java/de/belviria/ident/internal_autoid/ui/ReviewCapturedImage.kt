/*
 * Switches to the image review screen, captures a document-check image and shows it, then launches
 * a separate coroutine on the fragment's lifecycle scope that creates the user doc scan if needed
 * and reports the capture. The function does not wait for that report before returning. A capture
 * failure shows the recordings-not-complete error, and a reporting failure shows a technical error
 * screen.
 */
package de.belviria.ident.internal_autoid.ui

import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.reporting.AutoIdErrorCode
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.HttpException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.reviewCapturedImage(
    fragment: AutoIdentFragment,
    act: AutoIdentActivity
) {
    // proceed to reviewing screen
    act.updateScreen(AutoIdentActivity.Screen.IMAGE_REVIEW)
    fragment.imageReviewView.showProgress(true)

    try {
        // The result is kept on the fragment as the most recent capture before it is displayed.
        val image = fragment.camera.getDocCheckImage(false)
        fragment.lastTakenImage = image
        fragment.imageReviewView.showImage(image.bitmap)

        // create the user doc scan if needed and report the taken image
        fragment.lifecycleScope.launch {
            try {
                // The user doc scan is created only when no image has been saved yet; later
                // captures reuse the id stored on the fragment, once its creation is done.
                fragment.docScanCreation.withLock {
                    if (fragment.savedImages.isEmpty()) {
                        fragment.userDocScan = act.sendUserDocScans()
                    }
                }
                // This runs after the lock is released, so the id read here is the one stored by
                // whichever capture created the scan.
                fragment.emmiReporter.send(
                    LogEvent.AUTOIDENT_DOCCHECK_CREATE_IMAGE,
                    act.stepIteration,
                    mapOf(
                        "userDocScanId" to fragment.userDocScan.id.toString(),
                        "type" to fragment.documentSide.name.lowercase(Locale.ROOT)
                    ),
                    attemptId = Commons.attemptId,
                    status = EventStatus.SUCCESS
                )
            } catch (e: HttpException) {
                // An HTTP failure marks the attempt incomplete with the status code in the note,
                // logs the reason and shows the error screen.
                act.sendIncomplete(
                    AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON,
                    act.getNoteHttpError("EMMI", e.code)
                )
                act.logIncompleteReason(
                    AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON,
                    "error while creating image for docCheck. error: ${e.message}"
                )
                act.showErrorScreen(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON)
            } catch (e: java.lang.Exception) {
                act.showErrorScreen(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON)
            }
        }
    } catch (e: Throwable) {
        act.showErrorScreen(AutoIdErrorCode.RECORDINGS_NOT_COMPLETE)
        // After the error screen is shown, this throws if the caller's coroutine was cancelled, so
        // a cancellation during capture is not swallowed.
        ensureActive()
    }
}
