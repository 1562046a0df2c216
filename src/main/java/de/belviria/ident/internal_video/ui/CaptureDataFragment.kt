package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** What the user does in the agent's current step (consent, ID front or back, face). */
internal class CaptureDataFragment : BaseVideoFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(requireContext())
        // The key comes from the state's name: a state named X_Y reads the text "video_state_x_y".
        videoManager.currentState.observe(viewLifecycleOwner) { view.text = text("video_state_" + it.name.lowercase()) }
        return view
    }
}
