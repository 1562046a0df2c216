/*
 * Maps the middleware's numeric status code to AutoIdStatus and shows it. The title key is derived
 * from the status name, the feedback text comes from the DTO, and the icon reflects whether the
 * status counts as success. The end button reports STOP_AUTOID.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.R
import de.belviria.ident.internal_autoid.databinding.PiFragmentStatusBinding
import de.belviria.ident.internal_core.rest.AutoIdentStatusDTO
import de.belviria.ident.internal_core.util.LocalizedStrings

/** The attempt's outcome as the middleware's status code names it. */
internal enum class AutoIdStatus(val statusCode: Int, val success: Boolean) {
    RESULT_SUCCESS(10, true),
    RESULT_AGENT_REQUIRED(11, true),
    RESULT_DECLINED(12, false),
    RESULT_INCOMPLETE(13, false),
    REENTRY_IN_PROGRESS(20, true),
    REENTRY_SUCCESS(21, true),
    REENTRY_INCOMPLETE(22, false);

    companion object {
        /**
         * An unknown or null code gives null, which show then treats as unknown.
         */
        fun of(statusCode: Int?) = entries.firstOrNull { it.statusCode == statusCode }
    }
}

/** The status screen: the outcome, the middleware's feedback and the end button. */
internal class StatusView(
    private val binding: PiFragmentStatusBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { STOP_AUTOID }

    init {
        binding.endBtn.setOnClickListener { onAction(BtnAction.STOP_AUTOID) }
    }

    fun show(status: AutoIdStatus?, dto: AutoIdentStatusDTO) {
        // For example RESULT_DECLINED gives autoid_status_result_declined, and a null status gives
        // autoid_status_unknown.
        val key = "autoid_status_" + (status?.name ?: RESULT_UNKNOWN).lowercase()
        binding.titleText.text = LocalizedStrings.getString(key)
        binding.statusText.text = dto.userFeedback ?: ""
        binding.icon.setImageResource(if (status?.success == true) R.drawable.pi_autoid_ic_success else R.drawable.pi_autoid_ic_error)
    }

    private companion object {
        const val RESULT_UNKNOWN = "unknown"
    }
}
