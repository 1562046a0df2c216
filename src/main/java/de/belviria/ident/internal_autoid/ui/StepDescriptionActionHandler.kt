/*
 * Leaves the step description screen on CONTINUE by showing the activity's current ident step.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity

internal class StepDescriptionActionHandler(
    private val act: AutoIdentActivity,
    private val fragment: AutoIdentFragment,
) : (StepDescriptionView.BtnAction) -> Unit {

    override fun invoke(action: StepDescriptionView.BtnAction) {
        when (action) {
            StepDescriptionView.BtnAction.CONTINUE -> {
                // The FVLC view is reset first so the capture step opens from its initial state
                // and not from an earlier attempt.
                if (act.currentIdentStep == AutoIdentActivity.Screen.FVLC) {
                    fragment.fvLcView.resetView()
                }
                act.updateScreen(act.currentIdentStep)
            }

            else -> {}
        }
    }
}
