/*
 * Shows the waiting-room texts and updates the estimated wait from WaitingTime events observed for
 * the view's lifetime. Leaving hangs up the call before switching to method selection.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.belviria.ident.internal_video.NovomindEvent
import de.belviria.ident.internal_video.databinding.PiFragmentWaitingRoomBinding

/** Waiting for an agent: the estimated waiting time; leaving hangs up and goes to method selection. */
internal class WaitingRoomFragment : BaseVideoFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentWaitingRoomBinding.inflate(inflater, container, false)
        binding.waitingLineTitle.text = text("video_waiting_title")
        binding.waitingLineText.text = text("video_waiting_text")
        binding.waitingTimeEstimate.text = text("video_waiting_time")
        // Stays hidden until the first WaitingTime event arrives.
        binding.waitingLineTime.visibility = View.GONE
        binding.buttonToMethodSelection.text = text("video_to_method_selection")
        binding.buttonToMethodSelection.setOnClickListener {
            videoManager.hangUp()
            videoActivity.toMethodSelection()
        }
        videoManager.events.observe(viewLifecycleOwner) { event ->
            if (event is NovomindEvent.WaitingTime) {
                binding.waitingLineTime.visibility = View.VISIBLE
                // Seconds are rounded up to whole minutes by integer division. For example, 61 s
                // gives (61+59)/60 = 2 min, 60 s gives 1 min and 0 s gives 0 min.
                binding.waitingTimeValue.setText("${(event.timeSeconds + 59) / 60} min")
            }
        }
        return binding.root
    }
}
