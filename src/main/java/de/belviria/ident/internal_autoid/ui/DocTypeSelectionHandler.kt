/*
 * Serves as the button callback for the document type selection view; only CONTINUE advances the
 * activity to the step description screen, and other actions do nothing.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity

internal class DocTypeSelectionHandler(private val act: AutoIdentActivity) :
    ((DocTypeSelectionView.BtnAction) -> Unit) {

    override operator fun invoke(action: DocTypeSelectionView.BtnAction) {
        when (action) {
            DocTypeSelectionView.BtnAction.CONTINUE -> {
                act.updateScreen(AutoIdentActivity.Screen.STEP_DESCRIPTION)
            }
            else -> {}
        }
    }
}
