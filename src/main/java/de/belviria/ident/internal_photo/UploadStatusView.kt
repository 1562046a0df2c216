package de.belviria.ident.internal_photo

import android.view.View
import androidx.core.view.isVisible
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.StatusDTO
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_photo.databinding.PiUploadStatusBinding

/**
 * The upload status screen: the case's status and upload status with the upload date, refresh, the
 * way back to method selection where the case offers it, and continue (close, or back to the
 * overview while a step is rejected).
 */
internal class UploadStatusView(private val binding: PiUploadStatusBinding, private val onAction: (BtnAction) -> Unit) {

    enum class BtnAction { CLOSE, BACK, TO_METHOD_SELECTION, REFRESH }

    init {
        binding.statusTitle.text = LocalizedStrings.getString("pi_photo_upload_status_title")
        binding.textUploadInfo.text = LocalizedStrings.getString("pi_photo_upload_info")
        binding.refreshButton.setOnClickListener { onAction(BtnAction.REFRESH) }
        binding.toMethodSelection.setOnClickListener { onAction(BtnAction.TO_METHOD_SELECTION) }
    }

    /** Shows [case]; [error] (a failed refresh) takes the place of its upload status text. */
    fun show(case: CaseResponseDTO, error: String? = null) {
        // A case counts as rejected when any step of any group is REJECTED. Null groups count as
        // none rejected.
        val rejected = case.identificationGroups.orEmpty().any { group -> group.steps.any { it.status == StatusDTO.REJECTED } }
        with(binding) {
            // Showing a case ends the loading state, so the refresh button comes back.
            statusProgressBar.visibility = View.GONE
            refreshButton.visibility = View.VISIBLE
            imageviewDocumentStatus.setImageResource(if (rejected) R.drawable.pi_picture_error else R.drawable.pi_picture_check)
            textDocumentStatus.text = case.caseStatus?.displayText
            // A refresh error replaces the case's upload status text rather than adding to it.
            textUploadStatus.text = error ?: case.caseStatus?.uploadStatusText
            textUploadingDate.text = case.uploadDate
            // Shown only when the case carries a method selection entry.
            toMethodSelection.isVisible = case.toMethodSelection != null
            toMethodSelection.text = case.toMethodSelection?.text
            // A rejection overrides the case's own button text. Without either, the close text is
            // used.
            continueBtn.text = if (rejected) LocalizedStrings.getString("pi_photo_back_to_overview")
                else case.caseStatus?.buttonText ?: LocalizedStrings.getString("pi_photo_close")
            // The handler is set again on every show, so it always matches the rejection state of
            // the latest case.
            continueBtn.setOnClickListener { onAction(if (rejected) BtnAction.BACK else BtnAction.CLOSE) }
        }
    }
}
