/*
 * Shows why a call ended without success and offers a retry or a return to method selection. The
 * reason arrives as VideochatAbortedData, serialized into the arguments by the companion's
 * Moshi-backed parameter, so newInstance is how the fragment gets its data. Both buttons hand
 * control to the hosting video activity.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_video.databinding.PiFragmentVideochatAbortedBinding

/** The call ended without success: why (the agent's reason, if given); retry or method selection. */
internal class VideochatAbortedFragment : BaseVideoFragment() {
    companion object {
        /**
         * Writing in newInstance and reading in onCreateView use this one parameter and key.
         */
        private val parameter = BundleParameter.moshi<VideochatAbortedData>(moshi, "videochat_aborted")

        fun newInstance(data: VideochatAbortedData) =
            VideochatAbortedFragment().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentVideochatAbortedBinding.inflate(inflater, container, false)
        val reason = parameter.getParameter(arguments).reason
        binding.identCancelTitle.text = text(reason.titleKey)
        // The agent's own cancel text is used only for AGENT_CANCELLED, and only when videoManager
        // holds one. Otherwise, and for every other reason, the reason's subtitle key is used.
        binding.identCancelSubtitle.text = videoManager.cancelReason.takeIf { reason == AbortReason.AGENT_CANCELLED }
            ?: text(reason.subtitleKey)
        binding.buttonRetryCall.text = text("video_retry_call")
        binding.buttonRetryCall.setOnClickListener { videoActivity.retry() }
        binding.buttonToMethodSelection.text = text("video_to_method_selection")
        binding.buttonToMethodSelection.setOnClickListener { videoActivity.toMethodSelection() }
        return binding.root
    }
}
