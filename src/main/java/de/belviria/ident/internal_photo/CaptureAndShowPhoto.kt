/*
 * Switches to the preview screen, takes and resizes a picture, then shows it and stores it on the
 * fragment as the last image.
 */
package de.belviria.ident.internal_photo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.captureAndShowPhoto(activity: PhotoIdentActivity, fragment: PhotoIdentFragment) {
    activity.updateScreen(Screen.PREVIEW)
    fragment.previewView.showProgress(true)
    try {
        val image = fragment.camera.takePictureAndResize(fragment.cameraView.filename)
        fragment.previewView.showImage(image.bitmap)
        fragment.lastImageData = image
    } catch (e: Throwable) {
        // Rethrows if the coroutine was cancelled, so only real capture failures send the user
        // back to the camera.
        ensureActive()
        activity.updateScreen(Screen.CAMERA)
    }
}
