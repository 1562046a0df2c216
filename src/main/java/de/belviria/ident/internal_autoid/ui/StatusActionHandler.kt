/*
 * Ends the SDK when the user presses stop on the status screen. It takes the success exit for
 * reentry in progress or success and for success or agent-required results, and the plain exit for
 * declined or incomplete outcomes.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity

internal class StatusActionHandler(
    private val act: AutoIdentActivity,
) : (StatusView.BtnAction) -> Unit {

    override fun invoke(action: StatusView.BtnAction) {
        when (action) {
            StatusView.BtnAction.STOP_AUTOID -> {
                // Any other status, or any other button, leaves the screen open and does nothing.
                when (act.status) {
                    AutoIdStatus.REENTRY_IN_PROGRESS,
                    AutoIdStatus.REENTRY_SUCCESS,
                    AutoIdStatus.RESULT_SUCCESS,
                    AutoIdStatus.RESULT_AGENT_REQUIRED,
                         -> {
                        act.finishSdkWithSuccess()
                    }

                    AutoIdStatus.RESULT_DECLINED,
                    AutoIdStatus.REENTRY_INCOMPLETE,
                    AutoIdStatus.RESULT_INCOMPLETE,
                         -> {
                        act.finishSdk()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
