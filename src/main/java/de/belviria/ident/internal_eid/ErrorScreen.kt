package de.belviria.ident.internal_eid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_eid.databinding.PiFragmentEidHelpErrorBinding

/**
 * The error of [error] with retry and back; without an error, the help during the scan (tips, and
 * the help video where the app config names one) with back to the scan (retry) and cancel.
 * [attemptId] is shown for the support.
 */
internal class ErrorScreen(
    private val presenter: EidIdentActivity,
    private val case: CaseResponseDTO,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val attemptId: String?,
    private val error: EidError? = null,
) : EidScreen {

    override fun inflate(inflater: LayoutInflater, parentView: ViewGroup, parentFragment: Fragment): View {
        val binding = PiFragmentEidHelpErrorBinding.inflate(inflater, parentView, false)
        val help = error == null
        binding.errorTitle.text = if (help) text("eid_help_title") else text("eid_err_title")
        binding.errorMessage.text = error?.text
        binding.errorMessage.shown(!help)
        binding.errorDescription.text = if (help) text("eid_help_description") else text("eid_err_description")
        binding.errorImage.shown(!help)
        binding.errorHint.text = attemptId?.let { text("eid_err_reference").format(it) }
        binding.errorHint.shown(attemptId != null)
        listOf(binding.helpBullet1, binding.helpBullet2, binding.helpBullet3, binding.helpBullet4).forEachIndexed { i, bullet ->
            bullet.text = text("eid_help_bullet_${i + 1}")
            bullet.shown(help)
        }
        val videoId = presenter.helpVideoId.takeIf { help }
        binding.videoContainer.shown(videoId != null)
        if (videoId != null) {
            binding.videoTitle.text = text("eid_help_video_title")
            presenter.lifecycle.addObserver(binding.youtubePlayerView)
            binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) = youTubePlayer.cueVideo(videoId, 0f)
            })
        }
        binding.btnRetry.text = if (help) text("eid_help_back_to_scan") else text("eid_err_retry")
        binding.btnRetry.setOnClickListener { onRetry() }
        binding.btnMethodSelection.text = case.toMethodSelection?.text ?: text("err_button_method_selection")
        binding.btnMethodSelection.setOnClickListener { onCancel() }
        return binding.root
    }
}
