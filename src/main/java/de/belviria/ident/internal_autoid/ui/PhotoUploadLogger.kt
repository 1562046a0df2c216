/*
 * Sends one success event for the document-check upload, with the pixel width and height of the
 * front and back images, the step iteration and the attempt id.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.CoreEmmiService

internal class PhotoUploadLogger(
    private val fragment: AutoIdentFragment,
    private val imageFront: CoreEmmiService.FileUploadItem?,
    private val imageBack: CoreEmmiService.FileUploadItem?,
) {

    fun run() {
        // Either image may be null; calling toString on a null size gives the text "null" instead
        // of throwing, so the event is still sent with all four keys.
        fragment.emmiReporter.send(
            LogEvent.AUTOIDENT_DOCCHECK_UPLOAD, stepIteration = fragment.act.stepIteration,
            extras = mapOf(
                "imageWidthFront" to imageFront?.widthPx.toString(),
                "imageHeightFront" to imageFront?.heightPx.toString(),
                "imageWidthBack" to imageBack?.widthPx.toString(),
                "imageHeightBack" to imageBack?.heightPx.toString()
            ),
            attemptId = Commons.attemptId,
            status = EventStatus.SUCCESS,
        )
    }
}
