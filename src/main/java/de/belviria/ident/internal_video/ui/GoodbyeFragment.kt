/*
 * Shows the closing success screen with a localized title. While the fragment exists, it reports
 * the chat's END_CHAT state through emmiReporter. The observer is bound to the fragment, not its
 * view, so it keeps listening between onDestroyView and onDestroy.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_video.VideoState
import de.belviria.ident.internal_video.databinding.PiFragmentGoodbyeBinding

internal class GoodbyeFragment : BaseVideoFragment() {
    private lateinit var viewBinding: PiFragmentGoodbyeBinding

    companion object {
        fun newInstance() = GoodbyeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData delivers the current state once the fragment starts, so a chat that is already
        // at END_CHAT is still reported.
        videoManager.currentState.observe(this, ::onProgressUpdate)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = PiFragmentGoodbyeBinding.inflate(inflater, container, false)
        viewBinding.identStatusTitle.text = LocalizedStrings.getString("identification_successful_title")
        return viewBinding.root
    }

    private fun onProgressUpdate(serverState: VideoState) {
        when (serverState) {
            VideoState.END_CHAT -> emmiReporter.send(LogEvent.VC_STEP_ENDING)
            else -> {
                //Do Nothing
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
