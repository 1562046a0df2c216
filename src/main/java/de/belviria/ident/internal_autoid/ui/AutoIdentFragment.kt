/*
 * Shows one AutoID attempt's screens inside one fragment: the activity creates it through
 * newInstance and then drives it with show, one Screen at a time. onCreateView builds a helper for
 * each include and wires its buttons to action handlers that call back into the activity. During
 * DVF and FVLC, the WebsocketManager held in autoIdentService reports through wsListener, whose
 * callbacks move to the main thread and are dropped once the view is gone. savedImages,
 * userDocScan and docScanCreation are public state shared with the capture and review code.
 * uploadPhotos waits on the mutex before it reads the scan, and the number of saved images decides
 * which side is being shot.
 */
package de.belviria.ident.internal_autoid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_autoid.AutoIdentActivity.Screen
import de.belviria.ident.internal_autoid.WebsocketManager
import de.belviria.ident.internal_autoid.databinding.PiFragmentAutoidBinding
import de.belviria.ident.internal_core.camera.DocCheckImage
import de.belviria.ident.internal_core.camera.PiCamera
import de.belviria.ident.internal_core.reporting.AutoIdErrorCode
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.HttpException
import de.belviria.ident.internal_core.rest.UserDocScanDTO
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.util.LocalizedStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The AutoID screens of one attempt ([AutoIdentData]), one include of `pi_fragment_autoid` each,
 * shown one at a time ([show]); it holds the camera, the document's shots and the ML run.
 */
internal class AutoIdentFragment : Fragment() {

    enum class DocumentSide { FRONT, BACK }

    companion object {
        /**
         * The attempt's data lives in the fragment's arguments under "autoident_data", stored as
         * JSON through moshi, so a recreated fragment can read it again through autoIdentData.
         */
        private val parameter = BundleParameter.moshi<AutoIdentData>(moshi, "autoident_data")

        /** How long the success screen shows after a run, in milliseconds. */
        private const val SUCCESS_SHOWN = 1500L

        fun newInstance(data: AutoIdentData) =
            AutoIdentFragment().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    lateinit var binding: PiFragmentAutoidBinding
    /**
     * Parsed from the arguments on first read; newInstance must have set them by then.
     */
    val autoIdentData: AutoIdentData by lazy { parameter.getParameter(arguments) }
    /**
     * requireActivity throws when the fragment is detached, and the cast holds only while it sits
     * in an AutoIdentActivity.
     */
    val act get() = requireActivity() as AutoIdentActivity
    val camera by lazy { PiCamera(requireContext()) }
    val emmiService = CoreEmmiService
    val emmiReporter get() = act.emmiReporter
    /**
     * The ML run under way, or null between runs. runFinished clears it, and onDestroyView and the
     * activity's restartAutoId cancel it when it is set.
     */
    var autoIdentService: WebsocketManager? = null

    /** The ML run's news, handed to the main thread. */
    val wsListener = object : WebsocketManager.WsListener {
        // An instruction goes to the DVF view while the activity's step is DVF, otherwise to the
        // FVLC view.
        override fun onInstruction(key: String) = onMain {
            if (act.currentIdentStep == Screen.DVF) dvfView.showInstruction(key) else fvLcView.showInstruction(key)
        }

        override fun onRunFinished() = onMain { runFinished() }

        // WsFailureHandler runs before the error screen. The error view offers a retry only while
        // stepIteration is below the activity's MAX_STEP_RETRIES (3).
        override fun onFailure(reason: String) = onMain {
            WsFailureHandler(this@AutoIdentFragment).run()
            act.showErrorScreen(AutoIdErrorCode.WS_CONNECTION_PROBLEM)
        }
    }

    /**
     * Set by the capture code; reading it before the first shot throws.
     */
    lateinit var lastTakenImage: DocCheckImage
    /**
     * Upload items in shot order, front then back. uploadPhotos sends the whole list, and the
     * logger gets index 0 and 1, or null where a side is missing.
     */
    val savedImages = mutableListOf<CoreEmmiService.FileUploadItem>()
    /**
     * Read only under docScanCreation, in uploadPhotos.
     */
    lateinit var userDocScan: UserDocScanDTO
    /** Held while the document's scan is created: the back's shot and the upload wait for it. */
    val docScanCreation = Mutex()

    /** The side being shot: the front until its image is used. */
    val documentSide get() = if (savedImages.isEmpty()) DocumentSide.FRONT else DocumentSide.BACK

    /**
     * The helpers are built anew in each onCreateView because they hold that view's binding, so
     * show must not run before the view exists.
     */
    lateinit var imageReviewView: ImageReviewView
    lateinit var fvLcView: FvLcView
    lateinit var dvfView: DvfView
    lateinit var errorView: ErrorView
    lateinit var statusView: StatusView
    private lateinit var docTypeSelectionView: DocTypeSelectionView
    private lateinit var stepDescriptionView: StepDescriptionView
    private lateinit var loadingView: LoadingView
    private lateinit var docCheckResultView: DocCheckResultView
    private lateinit var stepSuccessView: StepSuccessView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentAutoidBinding.inflate(inflater, container, false)
        // Reads the activity once, while the fragment is attached, for all the handlers built
        // below.
        val act = act
        imageReviewView = ImageReviewView(binding.review, ImageReviewActionHandler(act, this))
        fvLcView = FvLcView(binding.fvlc, this, act)
        dvfView = DvfView(binding.dvf, this, act)
        errorView = ErrorView(binding.error, ErrorViewActionHandler(act))
        statusView = StatusView(binding.statusui, StatusActionHandler(act))
        docTypeSelectionView = DocTypeSelectionView(binding.docTypeSelection, DocTypeSelectionHandler(act))
        stepDescriptionView = StepDescriptionView(binding.stepDescription, StepDescriptionActionHandler(act, this))
        loadingView = LoadingView(binding.loading)
        // CONTINUE goes to DVF's description through startStep, which resets stepIteration to 1.
        docCheckResultView = DocCheckResultView(binding.docCheckResult) { action ->
            when (action) {
                DocCheckResultView.BtnAction.RETRY -> lifecycleScope.launch { startIdentificationFromResult(this@AutoIdentFragment) }
                DocCheckResultView.BtnAction.CONTINUE -> act.startStep(Screen.DVF)
            }
        }
        stepSuccessView = StepSuccessView(binding.stepSuccess, act)
        // Runs on the fragment's lifecycleScope, so the review is cancelled with the fragment.
        binding.camera.continueBtn.setOnClickListener { lifecycleScope.launch { reviewCapturedImage(this@AutoIdentFragment, act) } }
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling the run first stops the frames it sends, before the camera itself stops.
        autoIdentService?.cancel()
        camera.stop()
        super.onDestroyView()
    }

    /** Shows [screen] alone, with what it needs (the camera, its texts). */
    fun show(screen: Screen) {
        // Rebuilt on each call from the current binding.
        val includes = mapOf(
            Screen.DOC_TYPE_SELECTION to binding.docTypeSelection.root, Screen.STEP_DESCRIPTION to binding.stepDescription.root,
            Screen.DOC_CHECK to binding.camera.root, Screen.IMAGE_REVIEW to binding.review.root,
            Screen.DOC_CHECK_RESULT to binding.docCheckResult.root, Screen.DVF to binding.dvf.root,
            Screen.FVLC to binding.fvlc.root, Screen.STEP_SUCCESS to binding.stepSuccess.root,
            Screen.LOADING to binding.loading.root, Screen.ERROR to binding.error.root, Screen.STATUS to binding.statusui.root,
        )
        // Every include but the chosen one is hidden, so exactly one shows.
        includes.forEach { (s, view) -> view.visibility = if (s == screen) View.VISIBLE else View.GONE }
        if (screen != Screen.STEP_SUCCESS) stepSuccessView.animation.cancel() // its turning icon restarts until cancelled
        when (screen) {
            Screen.STEP_DESCRIPTION -> stepDescriptionView.show(act.currentIdentStep)
            Screen.DOC_CHECK -> {
                // For example, with no image saved the key is "autoid_camera_front"; after the
                // front is saved it is "autoid_camera_back".
                binding.camera.piTitle.text = LocalizedStrings.getString("autoid_camera_" + documentSide.name.lowercase())
                camera.start(viewLifecycleOwner, binding.camera.piCameraViewFinder)
            }
            Screen.DVF -> {
                camera.start(viewLifecycleOwner, binding.dvf.piCameraViewFinder)
                // Resetting shows the continue button again, puts back the title with no arrow,
                // and matches the flashlight icon to the camera.
                dvfView.resetView()
            }
            // Unlike the document screens, FVLC starts the camera with front = true.
            Screen.FVLC -> camera.start(viewLifecycleOwner, binding.fvlc.piCameraViewFinder, front = true)
            Screen.LOADING -> loadingView.show(act.currentIdentStep)
            Screen.STEP_SUCCESS -> stepSuccessView.update()
            else -> {}
        }
    }

    /** Uploads both sides to the document check, then shows its result. */
    fun uploadPhotos() {
        lifecycleScope.launch {
            // LOADING shows before any network work, including the wait on the mutex.
            act.updateScreen(Screen.LOADING)
            try {
                // withLock suspends until the scan's creation releases the mutex, so userDocScan
                // is set; the lock is released at once after the read.
                val scan = docScanCreation.withLock { userDocScan }
                // With no type chosen, the first entry, "iddoc_card", is sent; a scan without an
                // id is sent as 0.
                val result = emmiService.checkDocument(autoIdentData.caseId, autoIdentData.attemptId, scan.id ?: 0,
                    docTypeSelectionView.documentType ?: DocTypeSelectionView.DOCUMENT_TYPES[0], savedImages)
                PhotoUploadLogger(this@AutoIdentFragment, savedImages.getOrNull(0), savedImages.getOrNull(1)).run()
                act.autoIdentDocument = result.resultData.doc
                docCheckResultView.show(result)
                act.updateScreen(Screen.DOC_CHECK_RESULT)
            } catch (e: HttpException) {
                act.sendIncomplete(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON, act.getNoteHttpError("EMMI", e.code))
                act.logIncompleteReason(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON, "document check failed: ${e.message}")
                act.showErrorScreen(AutoIdErrorCode.INCOMPLETE_OTHER_TECHNICAL_REASON)
            } catch (e: Exception) {
                act.showErrorScreen(AutoIdErrorCode.RECORDED_FILES_FAULTY)
            }
        }
    }

    /** The run is complete: its success screen a moment, then the next step (or the result). */
    private fun runFinished() {
        // Cleared so that a later onDestroyView or restartAutoId does not cancel a finished run.
        autoIdentService = null
        act.updateScreen(Screen.STEP_SUCCESS)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { delay(SUCCESS_SHOWN) }
            // After 1500 ms, DVF leads to FVLC's description; FVLC leads to finishAutoId, which
            // suspends in this coroutine until the status shows.
            if (act.currentIdentStep == Screen.DVF) act.startStep(Screen.FVLC) else act.finishAutoId()
        }
    }

    private fun onMain(block: () -> Unit) {
        // The listener is called on OkHttp's thread. The block runs on Main and only while the
        // fragment still has its view, since the views it touches belong to that view.
        lifecycleScope.launch(Dispatchers.Main) { if (view != null) block() }
    }
}
