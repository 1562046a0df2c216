package de.belviria.ident.internal_core.camera

import android.graphics.Bitmap
import android.view.View
import de.belviria.ident.internal_core.databinding.PiCameraReviewBinding

/**
 * The review of a captured image: a spinner while it is taken, then the image with its retry and
 * use buttons, whose taps go to [onAction].
 */
internal class CapturedPreviewView(
    private val binding: PiCameraReviewBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { RETRY, USE }

    init {
        binding.piBtnRetry.setOnClickListener { onAction(BtnAction.RETRY) }
        binding.piBtnUse.setOnClickListener { onAction(BtnAction.USE) }
    }

    /** The spinner instead of the image; the buttons wait until an image is shown. */
    fun showProgress(show: Boolean) {
        binding.piProgressSpinner.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE, not GONE, so the preview keeps its place in the layout while the spinner
        // shows.
        binding.piCapturedImagePreview.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.piBtnRetry.isEnabled = !show
        binding.piBtnUse.isEnabled = !show
    }

    /**
     * Showing the image also ends the progress state and enables both buttons.
     */
    fun showImage(bitmap: Bitmap) {
        binding.piCapturedImagePreview.setImageBitmap(bitmap)
        showProgress(false)
    }
}
