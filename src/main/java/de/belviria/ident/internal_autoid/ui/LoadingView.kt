/*
 * Shows a step's title and description on the loading screen, looked up by step in
 * loadingScreenDataList.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity.Screen
import de.belviria.ident.internal_autoid.databinding.PiFragmentLoadingBinding
import de.belviria.ident.internal_core.util.LocalizedStrings

/** What the loading screen says while a step's work runs. */
internal val loadingScreenDataList = listOf(
    AutoIdLoadingScreenData(Screen.DOC_CHECK, "autoid_loading_doc_check_title", "autoid_loading_doc_check_description"),
    AutoIdLoadingScreenData(Screen.FVLC, "autoid_loading_result_title", "autoid_loading_result_description"),
)

internal class LoadingView(private val binding: PiFragmentLoadingBinding) {
    fun show(step: Screen) {
        // Only DOC_CHECK and FVLC have entries. For any other step nothing is set, so the texts of
        // the last shown step, or the layout's own, stay.
        loadingScreenDataList.firstOrNull { it.identStep == step }?.let {
            binding.titleText.text = LocalizedStrings.getString(it.title)
            binding.descriptionText.text = LocalizedStrings.getString(it.description)
        }
    }
}
