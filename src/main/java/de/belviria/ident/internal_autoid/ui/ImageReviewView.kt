package de.belviria.ident.internal_autoid.ui

import android.graphics.Bitmap
import android.view.View
import de.belviria.ident.internal_autoid.databinding.PiCameraReviewAutoidBinding

/** The review of a document shot: the image, or a spinner while it is taken; retry or use it. */
internal class ImageReviewView(
    private val binding: PiCameraReviewAutoidBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { RETRY, USE }

    init {
        binding.piBtnRetry.setOnClickListener { onAction(BtnAction.RETRY) }
        binding.piBtnUse.setOnClickListener { onAction(BtnAction.USE) }
    }

    fun showProgress(show: Boolean) {
        binding.piProgressSpinner.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE, not GONE, so the preview keeps its place in the layout while the spinner
        // shows.
        binding.piCapturedImagePreview.visibility = if (show) View.INVISIBLE else View.VISIBLE
        // Only use waits for the image. Retry stays enabled during the spinner.
        binding.piBtnUse.isEnabled = !show
    }

    fun showImage(bitmap: Bitmap) {
        binding.piCapturedImagePreview.setImageBitmap(bitmap)
        showProgress(false)
    }
}
