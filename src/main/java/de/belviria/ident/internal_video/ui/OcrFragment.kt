/*
 * Shows one of three panes at a time: camera, review or upload. next picks the first record whose
 * uploadName has no photo yet. takePicture captures that record, and the review callback stores
 * the photo on USE before calling next again. Once every record has a photo, next turns to upload,
 * which posts each photo as Base64 JPEG. The photos map is the shared progress: clearing it starts
 * again from the first record. The camera runs from onViewCreated until onDestroyView. The two
 * binding extensions at the end also serve UserSelfAssessmentFragment.
 */
package de.belviria.ident.internal_video.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.camera.CameraImage
import de.belviria.ident.internal_core.camera.CapturedPreviewView
import de.belviria.ident.internal_core.camera.PiCamera
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.OcrResponseError
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_video.databinding.PiFragmentOcrBinding
import de.belviria.ident.internal_video.databinding.PiFragmentOcrResultBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * The self-service photos: the user photographs each record of [Parameter.sspList] with the
 * shared camera and reviews it; the photos are posted to [Parameter.uploadPath], whose OCR reads
 * them. Its objection shows with a button that starts the photos again; once they are taken, the
 * fragment result [DONE] hands on.
 */
internal class OcrFragment : Fragment() {

    companion object {
        const val DONE = "ocr_done"
        /**
         * The quality passed to Bitmap.compress, on its 0 to 100 scale.
         */
        private const val JPEG_QUALITY = 90
        private val parameter = BundleParameter.moshi<Parameter>(moshi, "ocr_parameter")

        fun newInstance(ocrParameter: Parameter) =
            OcrFragment().apply { arguments = Bundle().also { parameter.putParameter(it, ocrParameter) } }
    }

    private lateinit var binding: PiFragmentOcrBinding
    private lateinit var ocrParameter: Parameter
    private lateinit var camera: PiCamera
    private lateinit var review: CapturedPreviewView
    /**
     * The latest captured image. It is stored in photos only if the user chooses USE in the
     * review.
     */
    private var picture: CameraImage? = null
    /** upload name -> photo, in the records' order */
    private val photos = LinkedHashMap<String, Bitmap>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentOcrBinding.inflate(inflater, container, false)
        ocrParameter = parameter.getParameter(arguments)
        camera = PiCamera(requireContext())
        binding.camera.triggerButton.setOnClickListener { takePicture() }
        // The photo is stored under the image's filename, which was asked for with the record's
        // uploadName. next skips a record only once that key is present. Any action other than USE
        // drops the shot, and next shows the camera for the same record again.
        review = CapturedPreviewView(binding.preview) { action ->
            picture?.takeIf { action == CapturedPreviewView.BtnAction.USE }?.let { photos[it.filename!!] = it.bitmap }
            next()
        }
        binding.upload.ocrLoadingDescription.text = LocalizedStrings.getString("ocr_loading_description")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The camera is bound to the view's lifecycle and its view finder, so it starts here, once
        // the view exists.
        camera.start(viewLifecycleOwner, binding.camera.piCameraViewFinder)
        next()
    }

    override fun onDestroyView() {
        // The camera stops before the view is torn down.
        camera.stop()
        super.onDestroyView()
    }

    /** The camera for the first record without a photo; the upload once every record has one. */
    private fun next() {
        // When every record has a photo, next goes to upload instead. An empty sspList goes
        // straight to upload with no photos.
        val record = ocrParameter.sspList.firstOrNull { it.uploadName !in photos } ?: return upload()
        binding.camera.piTitle.text = record.title
        binding.camera.helpText.text = record.subtitle
        show(binding.camera.root)
    }

    private fun takePicture() {
        // The trigger is reachable only on the camera pane, and next shows that pane only while
        // some record still lacks a photo.
        val record = ocrParameter.sspList.first { it.uploadName !in photos }
        show(binding.preview.root)
        review.showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val image = camera.takePictureAndResize(record.uploadName)
                picture = image
                review.showImage(image.bitmap)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e)
                // A failed capture returns to the camera for the same record.
                next()
            }
        }
    }

    private fun upload() {
        show(binding.upload.root)
        binding.upload.showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // mapValues keeps the insertion order, so the photos are posted in the records'
                // order.
                CoreEmmiService.postSelfServicePhotos(ocrParameter.uploadPath, photos.mapValues { it.value.toBase64Jpeg() })
                parentFragmentManager.setFragmentResult(DONE, Bundle())
            } catch (e: OcrResponseError) {
                val error = e.error
                // The server's objection brings its own texts. Its button clears every photo and
                // starts again from the first record.
                binding.upload.showFailure(error.title, error.description, error.hint, error.continueButton.text) {
                    photos.clear()
                    next()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e)
                // Any other failure shows a generic title. Its button, labelled "ocr_retry"
                // because the label given is null, reruns upload with the same photos.
                binding.upload.showFailure(LocalizedStrings.getString("err_dialog_title"), e.getUserMessage(), "", null, ::upload)
            }
        }
    }

    private fun show(view: View) {
        // Exactly one pane is visible; the identity check hides the other two.
        listOf(binding.camera.root, binding.preview.root, binding.upload.root)
            .forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }

    private fun Bitmap.toBase64Jpeg(): String {
        val out = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
        // NO_WRAP keeps line breaks out of the Base64 string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}

/** The OCR's spinner. */
internal fun PiFragmentOcrResultBinding.showProgress() {
    // Only the spinner shows; the failure block is hidden.
    ocrResultSpinner.visibility = View.VISIBLE
    ocrResultFailure.visibility = View.GONE
}

/** A failure with its texts, and a button ([button], or "retry") that runs [onButton]. */
internal fun PiFragmentOcrResultBinding.showFailure(
    title: String, description: String, hint: String, button: String?, onButton: () -> Unit
) {
    ocrResultSpinner.visibility = View.GONE
    ocrResultFailure.visibility = View.VISIBLE
    ocrFailureTitle.text = title
    ocrFailureDescription.text = description
    ocrFailureHint.text = hint
    // A null label falls back to the localized retry text.
    ocrResultFailureButton.text = button ?: LocalizedStrings.getString("ocr_retry")
    // Each call replaces the earlier listener, so only the latest onButton runs.
    ocrResultFailureButton.setOnClickListener { onButton() }
}
