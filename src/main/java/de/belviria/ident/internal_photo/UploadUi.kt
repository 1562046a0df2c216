package de.belviria.ident.internal_photo

import androidx.core.view.isVisible
import de.belviria.ident.internal_core.databinding.PiUploadUiBinding
import de.belviria.ident.internal_core.util.LocalizedStrings

/** The upload screen over core's upload binding: the progress while the media are sent, or the failure. */
internal class UploadUi(private val binding: PiUploadUiBinding) {

    fun showProgress(uploaded: Long, total: Long) {
        // The multiplication is done in Long before dividing, so small shares aren't lost: 512 of
        // 2048 gives 25. A total of zero or less shows 0.
        val percent = if (total > 0) (uploaded * 100 / total).toInt() else 0
        with(binding) {
            uploadFail.isVisible = false
            progressBar.isVisible = true
            uploadProgressBar.max = 100
            uploadProgressBar.progress = percent
            textviewUpload.text = String.format(LocalizedStrings.getString("pi_photo_uploading"), percent)
        }
    }

    /** The upload failed with [message]; a tap on the screen runs [onDismiss]. */
    fun showError(message: String, onDismiss: () -> Unit) {
        with(binding) {
            uploadFail.isVisible = true
            progressBar.isVisible = false
            textviewUpload.text = message + "\n" + LocalizedStrings.getString("pi_photo_upload_failed_hint")
            root.setOnClickListener {
                // The listener is cleared first, so a second tap can't run onDismiss twice.
                root.setOnClickListener(null)
                onDismiss()
            }
        }
    }
}
