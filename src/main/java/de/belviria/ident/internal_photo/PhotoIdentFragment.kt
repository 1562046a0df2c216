package de.belviria.ident.internal_photo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.camera.CameraImage
import de.belviria.ident.internal_core.camera.CapturedPreviewView
import de.belviria.ident.internal_core.camera.PiCamera
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.IdentificationGroupDTO.GroupIdDTO
import de.belviria.ident.internal_core.rest.IdentificationStepDTO
import de.belviria.ident.internal_core.rest.IdentificationStepDTO.StepTypeDTO
import de.belviria.ident.internal_core.rest.StatusDTO
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_photo.databinding.PiFragmentPhotoBinding
import de.belviria.ident.internal_photo.databinding.PiGroupItemBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The photo identification's screens ([Screen]): the overview of the case's steps, the camera for a
 * photo or the recording of a video step, the review of a photo, the upload and its status.
 */
internal class PhotoIdentFragment : Fragment() {
    lateinit var viewBinding: PiFragmentPhotoBinding
    lateinit var previewView: CapturedPreviewView
    lateinit var cameraView: PhotoCameraView
    lateinit var camera: PiCamera
    lateinit var uploadUi: UploadUi
    private lateinit var uploadStatusView: UploadStatusView
    var lastImageData: CameraImage? = null

    /** The screen shown last. */
    var screen = Screen.OVERVIEW
        private set

    /** The message of a failed refresh, shown with the upload status once. */
    var refreshError: String? = null
    private var videoStep = false
    private var recording: File? = null
    private val uploadStatus = MutableStateFlow(UploadStatus(0, 0))

    private val photoActivity get() = requireActivity() as PhotoIdentActivity
    val caseResponse: CaseResponseDTO get() = photoActivity.caseResponse

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PiFragmentPhotoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        camera = PiCamera(requireContext())
        previewView = CapturedPreviewView(viewBinding.preview) { handlePreviewAction(photoActivity, this, it) }
        cameraView = PhotoCameraView(viewBinding.camera) { onTrigger() }
        uploadUi = UploadUi(viewBinding.upload)
        uploadStatusView = UploadStatusView(viewBinding.uploadStatus) { handleUploadStatusAction(photoActivity, this, it) }
        viewBinding.overview.btnUpload.text = LocalizedStrings.getString("pi_photo_upload")
        viewBinding.overview.btnUpload.setOnClickListener { upload() }
        viewLifecycleOwner.lifecycleScope.launch {
            uploadStatus.collect { updateUploadProgress(this@PhotoIdentFragment, it.value, it.max) }
        }
        // A case whose media went up already shows its upload status.
        updateUi(if (caseResponse.uploadDate != null) Screen.UPLOAD_STATUS else screen)
    }

    /** Records [screen] and shows it. */
    fun updateUi(screen: Screen) {
        this.screen = screen
        viewBinding.camera.root.isVisible = screen == Screen.CAMERA
        viewBinding.preview.root.isVisible = screen == Screen.PREVIEW
        viewBinding.overview.root.isVisible = screen == Screen.OVERVIEW
        viewBinding.upload.root.isVisible = screen == Screen.UPLOAD_UI
        viewBinding.uploadStatus.root.isVisible = screen == Screen.UPLOAD_STATUS
        when (screen) {
            Screen.CAMERA -> camera.start(viewLifecycleOwner, viewBinding.camera.piCameraViewFinder, front = videoStep)
            Screen.PREVIEW -> Unit // the photo is taken after the preview shows
            else -> if (recording == null) camera.stop()
        }
        when (screen) {
            Screen.OVERVIEW -> showOverview()
            Screen.UPLOAD_STATUS -> uploadStatusView.show(caseResponse, refreshError).also { refreshError = null }
            else -> Unit
        }
    }

    /** The step of the case whose fileName is [stepID], as the overview shows it. */
    fun getStep(stepID: String): IdentificationStepDTO? =
        caseResponse.identificationGroups.orEmpty().flatMap { it.steps }.find { it.fileName == stepID }

    /** The groups in order, a step item each step; a step whose medium is stored is done. */
    private fun showOverview() {
        val container = viewBinding.overview.dataFieldsContainer
        container.removeAllViews()
        val steps = mutableListOf<IdentificationStepDTO>()
        caseResponse.identificationGroups.orEmpty().sortedWith(IdentificationGroupComparator()).forEach { group ->
            val groupItem = PiGroupItemBinding.inflate(layoutInflater, container, true)
            groupItem.groupTitle.text = group.groupName
            group.steps.forEach { step ->
                if (step.status != StatusDTO.CLOSED && MediaEncryption.hasStepFile(requireContext(), caseResponse.caseId, step.fileName)) {
                    step.status = StatusDTO.CREATED
                }
                StepItem(layoutInflater, groupItem.stepItemContainer, step, group.groupId, ::onStepClicked)
                steps += step
            }
        }
        viewBinding.overview.btnUpload.isEnabled = steps.none { it.status == StatusDTO.OPEN || it.status == StatusDTO.REJECTED }
    }

    private fun onStepClicked(step: IdentificationStepDTO, @Suppress("UNUSED_PARAMETER") groupId: GroupIdDTO) {
        videoStep = step.stepType == StepTypeDTO.VIDEO
        cameraView.show(step)
        photoActivity.updateScreen(Screen.CAMERA)
    }

    /** A photo step takes the picture; a video step starts or stops the recording. */
    private fun onTrigger() {
        when {
            !videoStep -> viewLifecycleOwner.lifecycleScope.launch { captureAndShowPhoto(photoActivity, this@PhotoIdentFragment) }
            recording == null -> startRecording()
            else -> camera.stopRecording()
        }
    }

    private fun startRecording() {
        val stepID = cameraView.filename ?: return
        val context = requireContext()
        MediaEncryption.clearStepFiles(context, caseResponse.caseId, stepID)
        val file = File(MediaEncryption.getMediaPath(context, caseResponse.caseId), "$stepID.mp4")
        recording = file
        cameraView.showRecording(true)
        camera.startRecording(file) { error -> onRecordingFinished(file, error) }
    }

    /** The recording ended: its file is stored encrypted, or the step is rejected. */
    private fun onRecordingFinished(file: File, error: Throwable?) {
        recording = null
        try {
            if (error != null) throw error
            encryptRecordedVideo(file)
        } catch (e: Throwable) {
            log("recording failed", e)
            handleRecordingError(this, e)
            return
        } finally {
            file.delete()
        }
        Handler(Looper.getMainLooper()).post { photoActivity.updateScreen(Screen.OVERVIEW) }
    }

    /** Sends every stored medium of the case, decrypted; then the upload status. */
    private fun upload() {
        photoActivity.updateScreen(Screen.UPLOAD_UI)
        viewLifecycleOwner.lifecycleScope.launch {
            val files = MediaEncryption.getMediaFiles(requireContext(), caseResponse.caseId)
            try {
                val media = withContext(Dispatchers.IO) {
                    files.associate { it.name.removeSuffix(MediaEncryption.ENCRYPTED_SUFFIX) to MediaEncryption.decryptMediaFile(it) }
                }
                photoActivity.caseResponse = CoreEmmiService.uploadMedia(caseResponse.caseId, media) { uploaded, total ->
                    uploadStatus.value = UploadStatus(total, uploaded)
                }
                // The media are the middleware's now; a step it rejected is shot again.
                files.forEach { it.delete() }
                photoActivity.updateScreen(Screen.UPLOAD_STATUS)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                log("upload failed", e)
                uploadUi.showError(e.getUserMessage()) { photoActivity.updateScreen(Screen.OVERVIEW) }
            }
        }
    }
}
