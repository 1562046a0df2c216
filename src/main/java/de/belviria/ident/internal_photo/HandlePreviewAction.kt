/*
 * Reacts to preview buttons: retry returns to the camera, while use writes the last image as JPEG
 * into the case's media folder, encrypts it and then shows the overview.
 */
package de.belviria.ident.internal_photo

import android.graphics.Bitmap
import de.belviria.ident.internal_core.camera.CapturedPreviewView
import de.belviria.ident.internal_core.rest.StatusDTO
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import java.io.File
import java.io.FileOutputStream

internal fun handlePreviewAction(activity: PhotoIdentActivity, fragment: PhotoIdentFragment, action: CapturedPreviewView.BtnAction) {
    when (action) {
        CapturedPreviewView.BtnAction.RETRY -> activity.updateScreen(Screen.CAMERA)
        CapturedPreviewView.BtnAction.USE -> {
            // Nothing happens when no image has been captured yet.
            val image = fragment.lastImageData ?: return
            val mediaPath = MediaEncryption.getMediaPath(fragment.viewBinding.root.context, fragment.caseResponse.caseId)
            // The image's filename also serves as the step ID in the failure branch.
            val file = File(mediaPath, image.filename + ".jpeg")
            try {
                // Closing the stream through use before encryptMediaFile runs means the full JPEG,
                // at quality 85 of 100, is on disk.
                FileOutputStream(file).use { out ->
                    image.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                }
                MediaEncryption.encryptMediaFile(file)
            } catch (e: Exception) {
                /*
                * Saving or encrypting the photo failed: discard the step's files and set the
                * photo step status to rejected so the capture step has to be retried.
                * */
                log("bitmap error", e)
                image.filename?.also { stepID ->
                    MediaEncryption.clearStepFiles(fragment.viewBinding.root.context, fragment.caseResponse.caseId, stepID)
                    fragment.getStep(stepID)?.apply {
                        status = StatusDTO.REJECTED
                        statusMessage = LocalizedStrings.getString("err_photo_empty_file")
                    }
                }
            } finally {
                // Deletes this JPEG path on success and failure alike; the overview screen is
                // shown afterwards either way.
                file.delete()
            }
            activity.updateScreen(Screen.OVERVIEW)
        }
        else -> {}
    }
}
