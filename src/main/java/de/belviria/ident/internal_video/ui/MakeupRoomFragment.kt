/*
 * Fills the makeup-room layout from the case's modules and the localized strings, then loads the
 * case's agent languages in a coroutine tied to the view. Start call stays disabled and the
 * language picker stays hidden until select runs after that load. The picker dialog's result comes
 * back through childFragmentManager into select. Start call passes the chosen code to
 * videoManager.startCall. If the load fails, the aborted screen opens with ERROR.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.rest.AgentLanguageDTO
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_video.databinding.PiFragmentMakeupRoomBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Locale

/** Before the call: the consent note, the agent's language (from the service info), start call. */
internal class MakeupRoomFragment : BaseVideoFragment() {
    private lateinit var binding: PiFragmentMakeupRoomBinding
    /**
     * This list is empty until the service info loads. language stays null until select finds an
     * entry.
     */
    private var languages: List<AgentLanguageDTO> = emptyList()
    private var language: AgentLanguageDTO? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentMakeupRoomBinding.inflate(inflater, container, false)
        val modules = videoActivity.caseResponse.modules
        // The case's own legal note is used when it exists; otherwise the localized default text
        // is shown.
        binding.textviewConsentDeclaration.text = modules.makeupRoom?.legalNote ?: text("video_consent_declaration")
        binding.hintTextPhotos.text = text("video_hint_photos")
        // The hint is shown only when captureUserFacePhoto is true. A missing videoChat module or
        // a null flag hides it.
        binding.hintTextPhotos.visibility = if (modules.videoChat?.captureUserFacePhoto == true) View.VISIBLE else View.GONE
        binding.languageLabel.text = text("video_agent_language")
        binding.buttonStartCall.text = text("video_start_call")
        // The button is enabled only by select, so a call cannot start before the languages have
        // loaded.
        binding.buttonStartCall.isEnabled = false
        binding.languageContainer.visibility = View.GONE
        binding.languageContainer.setOnClickListener {
            DialogFragmentAgentLanguages.newInstance(
                DialogFragmentAgentLanguages.AgentLanguageData(languages, language?.languageCode.orEmpty())
            ).show(childFragmentManager, null)
        }
        // The listener is bound to the view's lifecycle and to the same childFragmentManager the
        // dialog is shown with.
        childFragmentManager.setFragmentResultListener(DialogFragmentAgentLanguages.RESULT, viewLifecycleOwner) { _, result ->
            select(result.getString(DialogFragmentAgentLanguages.LANGUAGE))
        }
        binding.buttonStartCall.setOnClickListener {
            // language is still null when the list came back empty. In that case the device's
            // language code is sent instead.
            videoManager.startCall(language?.languageCode ?: Locale.getDefault().language)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                languages = CoreEmmiService.loadServiceInfo(videoActivity.caseResponse.caseId).agentLanguageList
                select(Locale.getDefault().language)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e)
                videoActivity.showAborted(AbortReason.ERROR)
            }
        }
        return binding.root
    }

    private fun select(code: String?) {
        // The choice falls back in order: an entry with this code, then the current choice, then
        // the first entry. Example: code "fr", list [de, en], nothing chosen yet gives de. An
        // empty list leaves it null.
        language = languages.firstOrNull { it.languageCode == code } ?: language ?: languages.firstOrNull()
        binding.languageText.text = language?.languageName
        // The picker is shown only when there is something to choose from, that is, two or more
        // languages.
        binding.languageContainer.visibility = if (languages.size > 1) View.VISIBLE else View.GONE
        binding.loadingIndicator.visibility = View.GONE
        binding.buttonStartCall.isEnabled = true
    }
}
