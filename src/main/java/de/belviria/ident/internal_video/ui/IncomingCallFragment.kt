/*
 * Shows a single line: the incoming-call text, followed by ": " and the agent's name when
 * videoManager.agentName is not null. The name is read once, when the view is created.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The agent's call comes in. */
internal class IncomingCallFragment : BaseVideoFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = text("video_incoming_call") + (videoManager.agentName?.let { ": $it" } ?: "")
        }
}
