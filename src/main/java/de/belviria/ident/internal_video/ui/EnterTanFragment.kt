/*
 * Builds a vertical form in code: a title, a numeric input, a send button and a result line. Send
 * clears the old result and passes the trimmed input to videoManager.sendTan. The answer comes
 * back later as a NovomindEvent.TanResult on videoManager.events, which sets the result line to
 * the right or wrong text.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import de.belviria.ident.internal_video.NovomindEvent

/** The user types the TAN sent to them; the agent's check says whether it was right. */
internal class EnterTanFragment : BaseVideoFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply {
            hint = text("video_tan_hint")
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val result = TextView(context)
        val send = Button(context).apply {
            text = text("video_tan_send")
            setOnClickListener {
                // The old verdict is cleared first, so it does not stay on screen while the new
                // TAN is being checked.
                result.text = null
                videoManager.sendTan(input.text.toString().trim())
            }
        }
        // The observer is tied to the view's lifecycle. It ignores every event other than
        // TanResult.
        videoManager.events.observe(viewLifecycleOwner) { event ->
            if (event is NovomindEvent.TanResult) result.text = text(if (event.result) "video_tan_right" else "video_tan_wrong")
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = text("video_tan_title") })
            addView(input)
            addView(send)
            addView(result)
        }
    }
}
