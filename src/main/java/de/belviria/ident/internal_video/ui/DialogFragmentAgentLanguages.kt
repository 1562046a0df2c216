/*
 * Shows a single-choice list of the language names from the AgentLanguageData held in its
 * arguments. Tapping an entry posts that entry's languageCode under LANGUAGE and then closes the
 * dialog. Create it through newInstance, because onCreateDialog reads the data only from the
 * arguments.
 */
package de.belviria.ident.internal_video.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.rest.AgentLanguageDTO
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.util.LocalizedStrings

/** Picks the agent's language; the code chosen goes to the parent as fragment result [RESULT]. */
internal class DialogFragmentAgentLanguages : DialogFragment() {
    @JsonClass(generateAdapter = true)
    data class AgentLanguageData(val list: List<AgentLanguageDTO>, val preselectedLanguageIso: String)

    companion object {
        const val RESULT = "agent_language"
        const val LANGUAGE = "language"
        private val parameter = BundleParameter.moshi<AgentLanguageData>(moshi, "agent_language_data")

        fun newInstance(data: AgentLanguageData) =
            DialogFragmentAgentLanguages().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The data is read from the arguments each time the dialog is built, so it is still there
        // when the fragment is recreated.
        val data = parameter.getParameter(arguments)
        // The preselected row is the first entry whose code equals preselectedLanguageIso. When
        // none matches, indexOfFirst gives -1 and no row is checked.
        return AlertDialog.Builder(requireContext())
            .setTitle(LocalizedStrings.getString("video_agent_language"))
            .setSingleChoiceItems(data.list.map { it.languageName }.toTypedArray(),
                data.list.indexOfFirst { it.languageCode == data.preselectedLanguageIso }) { dialog, which ->
                parentFragmentManager.setFragmentResult(RESULT, Bundle().apply { putString(LANGUAGE, data.list[which].languageCode) })
                // The result goes to parentFragmentManager, which is the fragment manager the
                // dialog was shown with. MakeupRoomFragment shows it through its
                // childFragmentManager and listens there.
                dialog.dismiss()
            }
            .create()
    }
}
