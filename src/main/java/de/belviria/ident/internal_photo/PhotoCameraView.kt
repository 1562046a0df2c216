package de.belviria.ident.internal_photo

import de.belviria.ident.internal_core.databinding.PiCameraBinding
import de.belviria.ident.internal_core.rest.IdentificationStepDTO

/** The camera screen of the photo flow: the step being shot ([filename]), its texts, and the trigger. */
internal class PhotoCameraView(val binding: PiCameraBinding, onTrigger: () -> Unit) {
    /** The fileName of the step being shot, the name its media are stored under. */
    var filename: String? = null
        private set

    init {
        binding.triggerButton.setOnClickListener { onTrigger() }
    }

    fun show(step: IdentificationStepDTO) {
        filename = step.fileName
        binding.piTitle.text = step.descriptionHeader ?: step.header
        binding.helpText.text = step.descriptionFooter
        showRecording(false, step.stepType == IdentificationStepDTO.StepTypeDTO.VIDEO)
    }

    /** The trigger shows what a tap does: take a photo, start or stop the recording. */
    fun showRecording(recording: Boolean, video: Boolean = true) {
        binding.triggerButton.setImageResource(
            when {
                !video -> android.R.drawable.ic_menu_camera
                recording -> android.R.drawable.ic_media_pause
                else -> android.R.drawable.ic_media_play
            }
        )
    }
}
