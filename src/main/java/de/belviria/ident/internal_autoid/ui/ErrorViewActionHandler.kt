/*
 * Maps error-screen buttons to activity actions: RETRY raises the step retry counter and then
 * restarts auto-ident, ABORT finishes the activity, and any other action does nothing.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity

internal class ErrorViewActionHandler(
    private val act: AutoIdentActivity,
) : (ErrorView.BtnAction) -> Unit {

    override fun invoke(action: ErrorView.BtnAction) {
        when (action) {
            ErrorView.BtnAction.RETRY -> {
                act.increaseStepRetryCounter()
                act.restartAutoId()
            }

            ErrorView.BtnAction.ABORT -> {
                act.finish()
            }

            else -> {}
        }
    }
}
