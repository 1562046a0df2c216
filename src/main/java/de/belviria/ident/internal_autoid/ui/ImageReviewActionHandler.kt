/*
 * Handles the photo review buttons during the document check. RETRY drops the last shot by
 * returning to the capture screen. USE stores the shot as an upload item tagged with the current
 * document side and its bitmap size, then returns to capture. Uploading starts once two images are
 * stored.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_core.rest.CoreEmmiService

internal class ImageReviewActionHandler(
    private val act: AutoIdentActivity,
    private val fragment: AutoIdentFragment,
) : (ImageReviewView.BtnAction) -> Unit {

    override fun invoke(action: ImageReviewView.BtnAction) {
        when (action) {
            ImageReviewView.BtnAction.RETRY -> {
                act.updateScreen(AutoIdentActivity.Screen.DOC_CHECK)
            }

            ImageReviewView.BtnAction.USE -> {
                // The image is converted to JPEG bytes separately for the reference image and for
                // the upload item.
                val lastTakenImage = fragment.lastTakenImage;
                if (fragment.savedImages.size == 0) {
                    // the first saved image becomes the activity's reference image
                    act.referenceImage = lastTakenImage.getJpegDataArray()
                }
                fragment.savedImages.add(
                    CoreEmmiService.FileUploadItem(
                        fragment.documentSide.name,
                        fragment.lastTakenImage.bitmap.width,
                        fragment.lastTakenImage.bitmap.height,
                        lastTakenImage.getJpegDataArray(),
                    )
                )
                act.updateScreen(AutoIdentActivity.Screen.DOC_CHECK)
                // After the second accepted image (list size 2) the upload starts; by then the
                // screen has already been switched back to DOC_CHECK.
                if (fragment.savedImages.size >= 2) {
                    fragment.uploadPhotos()
                }
            }

            else -> {}
        }
    }
}
