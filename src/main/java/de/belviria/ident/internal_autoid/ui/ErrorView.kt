/*
 * Fills the error screen from the failed step and its error code, and turns the screen's two
 * buttons into RETRY or ABORT calls to the callback given at construction. The texts come from
 * errorViewDataList by step. The retry button shows only while the caller says retries remain.
 */
package de.belviria.ident.internal_autoid.ui

import android.view.View
import de.belviria.ident.internal_autoid.AutoIdentActivity.Screen
import de.belviria.ident.internal_autoid.databinding.PiFragmentAutoidErrorBinding
import de.belviria.ident.internal_core.reporting.AutoIdErrorCode
import de.belviria.ident.internal_core.util.LocalizedStrings

/** The texts of the error screen, by the step where the error came. */
internal val errorViewDataList = listOf(
    AutoIdErrorData(Screen.DOC_CHECK, "autoid_error_doc_check_title", "autoid_error_doc_check_description"),
    AutoIdErrorData(Screen.DVF, "autoid_error_dvf_title", "autoid_error_dvf_description"),
    AutoIdErrorData(Screen.FVLC, "autoid_error_fvlc_title", "autoid_error_fvlc_description"),
)

/** The error screen: what failed and its code; retry (while retries are left) or abort. */
internal class ErrorView(
    private val binding: PiFragmentAutoidErrorBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { RETRY, ABORT }

    init {
        binding.retryBtn.setOnClickListener { onAction(BtnAction.RETRY) }
        binding.backToMethodSelectionBtn.setOnClickListener { onAction(BtnAction.ABORT) }
    }

    fun show(step: Screen, code: AutoIdErrorCode, retryLeft: Boolean) {
        // A step missing from the list falls back to the first entry, so the doc check texts show.
        val data = errorViewDataList.firstOrNull { it.identStep == step } ?: errorViewDataList.first()
        binding.title.text = LocalizedStrings.getString(data.title)
        binding.description.text = LocalizedStrings.getString(data.description)
        binding.errorReason.text = code.id
        binding.retryBtn.visibility = if (retryLeft) View.VISIBLE else View.GONE
    }
}
