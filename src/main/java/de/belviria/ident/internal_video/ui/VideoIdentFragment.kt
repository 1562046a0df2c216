/*
 * Builds the live call screen. It moves the local and remote media views into their containers,
 * wires the camera, flashlight, chat and hang-up controls to videoManager and its stream control,
 * and redraws from two LiveData sources. currentState drives the progress, texts, button
 * visibility and which child fragment sits in the details pane. Chat events rebuild the chat list
 * from videoManager.messages. The stream control's event observer is set when the view is created
 * and removed in onDestroyView.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.belviria.ident.internal_video.NovomindEvent
import de.belviria.ident.internal_video.StreamControl
import de.belviria.ident.internal_video.VideoState
import de.belviria.ident.internal_video.databinding.PiFragmentVideoIdentBinding

/**
 * The call with the agent: own camera and the agent's video with the camera controls, the progress,
 * the screen of the agent's current step, the text chat and hang-up.
 */
internal class VideoIdentFragment : BaseVideoFragment() {
    /**
     * Assigned in onCreateView. showMessages and onState read it, and they are only called from
     * observers bound to viewLifecycleOwner, which are registered after this assignment.
     */
    private lateinit var binding: PiFragmentVideoIdentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentVideoIdentBinding.inflate(inflater, container, false)
        val video = binding.contentPaneVideo
        // Either media may be null; its container then stays empty.
        videoManager.localMedia?.view?.let { attach(video.videocontainerUser, it) }
        videoManager.remoteMedia?.view?.let { attach(video.videocontainer, it) }
        // Without a stream control, the camera buttons get no listeners and no stream events are
        // observed.
        videoManager.streamControl?.let { control ->
            video.videoSwitchCam.setOnClickListener { control.switchCamera() }
            video.videoPowerSwitchCam.setOnClickListener { control.toggleCamera(video) }
            video.videoToggleFlashlight.setOnClickListener { control.toggleFlashlight() }
            // Every UI action refreshes the flashlight button and the upload indicator from the
            // control's current state. Only ANIMATE_SCREENSHOT also flashes the overlay: it is set
            // opaque, then faded to transparent.
            control.setEventObserver { action ->
                if (action == StreamControl.UiAction.ANIMATE_SCREENSHOT) {
                    video.screenshotAnimation.alpha = 1f
                    video.screenshotAnimation.animate().alpha(0f).start()
                }
                video.videoToggleFlashlight.visibility =
                    if (control.flashlightState() == StreamControl.FlashlightState.UNAVAILABLE) View.GONE else View.VISIBLE
                video.uploadIndicator.visibility = if (control.isUploadIndicatorVisible) View.VISIBLE else View.GONE
            }
        }
        val chat = binding.piChatOverlay
        chat.buttonHangup.text = text("video_hang_up")
        chat.buttonHangup.setOnClickListener { videoManager.hangUp() }
        chat.buttonChat.text = text("video_chat")
        chat.buttonChat.setOnClickListener {
            chat.chatPanel.visibility = if (chat.chatPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        chat.chatInput.hint = text("video_chat_hint")
        chat.buttonSend.text = text("video_chat_send")
        chat.buttonSend.setOnClickListener {
            // Input that is empty or only whitespace is not sent, and the field keeps what was
            // typed.
            val message = chat.chatInput.text.toString().trim()
            if (message.isNotEmpty()) {
                videoManager.sendMessage(message)
                chat.chatInput.text = null
            }
        }
        // Each chat event redraws the whole list from videoManager.messages rather than appending
        // just the new message.
        videoManager.events.observe(viewLifecycleOwner) { if (it is NovomindEvent.ChatMessage) showMessages() }
        videoManager.currentState.observe(viewLifecycleOwner, ::onState)
        return binding.root
    }

    private fun attach(parent: ViewGroup, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        // Index 0 puts the video first in drawing order, behind the container's other children.
        parent.addView(view, 0)
    }

    private fun showMessages() {
        val list = binding.piChatOverlay.chatMessages
        list.removeAllViews()
        videoManager.messages.forEach { message ->
            val author = if (message.isAgent) videoManager.agentName ?: text("video_chat_agent") else text("video_chat_me")
            list.addView(TextView(requireContext()).apply { text = "$author: ${message.msg}" })
        }
    }

    private fun onState(state: VideoState) {
        // A negative progress leaves the whole screen as the previous state drew it.
        if (state.progress < 0) return
        binding.progressBar.progress = state.progress
        binding.contentPaneVideo.progressbar.progress = state.progress
        // The key comes from the enum name; for example, INCOMING_CALL reads
        // video_state_incoming_call.
        binding.contentPaneVideo.actionText.text = text("video_state_" + state.name.lowercase())
        binding.contentPaneVideo.connectionText.text = videoManager.agentName
        binding.contentPaneVideo.agentProcessIndicator.visibility =
            if (state == VideoState.INCOMING_CALL) View.VISIBLE else View.GONE
        binding.piChatOverlay.buttonHangup.visibility = if (state.canHangup) View.VISIBLE else View.GONE
        binding.piChatOverlay.buttonChat.visibility = if (state.canOpenChat) View.VISIBLE else View.GONE
        val shown = childFragmentManager.findFragmentById(binding.contentPaneDetails.id)
        // The details fragment is replaced only when its class differs, so repeated updates keep
        // the existing instance and its state. The new instance is created reflectively, which
        // needs a no-argument constructor.
        if (shown?.javaClass != state.fragmentClass.java) {
            childFragmentManager.beginTransaction()
                .replace(binding.contentPaneDetails.id, state.fragmentClass.java.getDeclaredConstructor().newInstance())
                .commit()
        }
    }

    override fun onDestroyView() {
        // Drops the observer set in onCreateView, whose lambda holds this view's binding.
        videoManager.streamControl?.unsetEventObserver()
        super.onDestroyView()
    }
}
