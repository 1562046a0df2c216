/*
 * Shows the success screen from the case response's identStatus module. It uses localized defaults
 * for the title and the button when the module or those fields are missing, and the button ends
 * the SDK with success.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.belviria.ident.internal_video.databinding.PiFragmentSuccessBinding

/** The call succeeded: the case's ident status texts; finishing takes the success path. */
internal class VideochatSuccessFragment : BaseVideoFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentSuccessBinding.inflate(inflater, container, false)
        val status = videoActivity.caseResponse.modules.identStatus
        binding.statusTitle.text = status?.title ?: text("identification_successful_title")
        // Subtitle and hint have no fallback: without identStatus they are set to null and show
        // nothing.
        binding.statusSubTitle.text = status?.subtitle
        binding.statusHint.text = status?.hint
        binding.btnFinishPostident.text = status?.continueButton?.text ?: text("video_finish")
        binding.btnFinishPostident.setOnClickListener { videoActivity.finishSdkWithSuccess() }
        return binding.root
    }
}
