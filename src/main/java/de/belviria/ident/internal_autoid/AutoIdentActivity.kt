package de.belviria.ident.internal_autoid

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_autoid.rest.DelphiRestService
import de.belviria.ident.internal_autoid.ui.AutoIdStatus
import de.belviria.ident.internal_autoid.ui.AutoIdentData
import de.belviria.ident.internal_autoid.ui.AutoIdentFragment
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.permission.PermissionFragmentParameter
import de.belviria.ident.internal_core.permission.UserPermission
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment
import de.belviria.ident.internal_core.reporting.AutoIdErrorCode
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.rest.AutoAttemptUserFrontendDTO
import de.belviria.ident.internal_core.rest.AutoIdentDocumentDTO
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.rest.TermsAcceptedDTO
import de.belviria.ident.internal_core.rest.UserDocScanDTO
import de.belviria.ident.internal_core.rest.UserDocScansDTO
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.start.ModuleMetaData
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_core.util.showAlertDialog
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The automatic identification: after the process description and the camera permission, the data
 * consent (once per case), then an attempt: the document's type, its front and back with the
 * document check, its security features (DVF) and the face and liveness check (FVLC) over the ML
 * service, and the attempt's status. The screens are those of [AutoIdentFragment].
 */
internal class AutoIdentActivity : BaseIdentActivity() {

    /** One per include of `pi_fragment_autoid`; DOC_CHECK, DVF and FVLC are also the ident steps. */
    enum class Screen {
        DOC_TYPE_SELECTION, STEP_DESCRIPTION, DOC_CHECK, IMAGE_REVIEW, DOC_CHECK_RESULT, DVF, FVLC,
        STEP_SUCCESS, LOADING, ERROR, STATUS
    }

    /**
     * A step may be tried this many times. showErrorScreen offers a retry only while stepIteration
     * is below this limit, so the error of the third try offers none.
     */
    val MAX_STEP_RETRIES = 3

    val caseId: String get() = caseResponse.caseId
    val prefsManager by lazy { AutoIdPrefsManager(this) }
    val emmiReporter = EmmiAutoIdReporter()

    /** The step under way (DOC_CHECK, DVF or FVLC) and its try, from 1. */
    var currentIdentStep = Screen.DOC_CHECK
    var stepIteration = 1
        private set

    /** The front side's image, the face check's reference. */
    var referenceImage: ByteArray? = null
    /** The document as the document check read it. */
    var autoIdentDocument: AutoIdentDocumentDTO? = null
    /** The attempt's outcome, once the status screen shows. */
    var status: AutoIdStatus? = null

    private var fragment: AutoIdentFragment? = null
    /**
     * This throws while no attempt exists, because fragment is set only in startIdentification.
     */
    private val attempt get() = fragment!!.autoIdentData

    /**
     * The permission page asks for the camera only. The process description has one page per key,
     * with the text autoid_process_<key> and the icon from pageIcons.
     */
    override fun getModuleMetaData() = ModuleMetaData(
        PermissionFragmentParameter(IdentMethod.AUTOID, mutableListOf(UserPermission.CAMERA), null),
        ProcessDescriptionFragment.ProcessDescriptionData(caseResponse,
            listOf("document", "dvf", "fvlc").map {
                ProcessDescriptionFragment.PageData(LocalizedStrings.getString("autoid_process_$it"), pageIcons.getValue(it))
            }, IdentMethodDTO.AUTOID)
    )

    /**
     * The keys must match the list in getModuleMetaData, since getValue throws for a missing key.
     */
    private val pageIcons = mapOf("document" to R.drawable.pi_autoid_ic_document, "dvf" to R.drawable.pi_autoid_ic_light,
        "fvlc" to R.drawable.pi_autoid_ic_face)

    /** The second button declines the data consent; there is none once the consent is given. */
    override val alternativeContinueText: String?
        get() = if (prefsManager.isTermsAccepted(caseId)) null else LocalizedStrings.getString("autoid_terms_decline")

    /**
     * If the case's consent is already accepted, a new attempt starts at once. Otherwise the
     * second button (alternative) declines the consent and the first accepts it.
     */
    override fun startIdent(alternative: Boolean) {
        lifecycleScope.launch {
            when {
                prefsManager.isTermsAccepted(caseId) -> {
                    hideContinueButtons()
                    startIdentification()
                }
                alternative -> declineDataConsent()
                else -> acceptDataConsent()
            }
        }
    }

    fun hideContinueButtons() = setContinueButtonsVisibility(View.GONE)

    /** A new attempt: created at the middleware with the consent, starting at the document's type. */
    suspend fun startIdentification() {
        try {
            // The attempt is created before the consent is recorded because termsAccepted needs
            // the attempt's id.
            val created = CoreEmmiService.createAttempt(caseId, userFrontend())
            Commons.attemptId = created.attemptId
            CoreEmmiService.termsAccepted(caseId, created.attemptId, TermsAcceptedDTO(true))
            // This clears what a former attempt left, so the new one starts at the document check
            // as a first try.
            referenceImage = null
            autoIdentDocument = null
            status = null
            currentIdentStep = Screen.DOC_CHECK
            stepIteration = 1
            // A missing autoId becomes an empty string.
            val next = AutoIdentFragment.newInstance(AutoIdentData(caseId, created.attemptId, created.autoId.orEmpty()))
            // fragment is set before showContent and updateScreen, because updateScreen reaches
            // the screens only through fragment.
            fragment = next
            showContent(next)
            updateScreen(Screen.DOC_TYPE_SELECTION)
        } catch (e: Exception) {
            log(e)
            // Any failure while creating the attempt ends the SDK with a technical error, from the
            // dialog's callback.
            showAlertDialog(this, e.getUserMessage()) { finishSdk(SdkResultCodes.RESULT_TECHNICAL_ERROR) }
        }
    }

    fun updateScreen(screen: Screen) {
        // This does nothing before the first attempt's fragment exists.
        fragment?.show(screen)
    }

    /** Moves on to [step]'s description, as its first try. */
    fun startStep(step: Screen) {
        currentIdentStep = step
        stepIteration = 1
        updateScreen(Screen.STEP_DESCRIPTION)
    }

    fun increaseStepRetryCounter() {
        stepIteration++
    }

    /** The current step again, from its description (a document is shot from its front again). */
    fun restartAutoId() {
        // A run still under way is stopped, so its frames and messages end before the step begins
        // again.
        fragment?.autoIdentService?.cancel()
        // Only the document check drops its shots. With savedImages empty, the camera screen
        // shoots the front side again.
        if (currentIdentStep == Screen.DOC_CHECK) fragment?.savedImages?.clear()
        updateScreen(Screen.STEP_DESCRIPTION)
    }

    fun showErrorScreen(code: AutoIdErrorCode) {
        // The third argument says whether a retry is offered.
        fragment?.errorView?.show(currentIdentStep, code, stepIteration < MAX_STEP_RETRIES)
        updateScreen(Screen.ERROR)
    }

    suspend fun sendUserDocScans(): UserDocScanDTO =
        CoreEmmiService.userDocScans(caseId, attempt.attemptId, UserDocScansDTO(captureImages = true, signatureExtraction = false))

    /** Ends the attempt at the middleware as incomplete (in the background). */
    fun sendIncomplete(code: AutoIdErrorCode, note: String) {
        // The id is read now, so the coroutine does not reach the fragment later.
        val attemptId = attempt.attemptId
        lifecycleScope.launch {
            try {
                CoreEmmiService.sendIncomplete(caseId, attemptId, code.id, note)
            } catch (e: Exception) {
                log(e)
            }
        }
    }

    fun logIncompleteReason(code: AutoIdErrorCode, reason: String) = log("incomplete ${code.id}: $reason")

    fun getNoteTimeout(service: String, seconds: Int) = "$service: no answer within $seconds s"

    fun getNoteHttpError(service: String, code: Int) = "$service: HTTP $code"

    fun getNoteWsError(retries: Int) = "ML websocket failed $retries times"

    /** Every step done: the middleware finishes the attempt; its status shows. */
    suspend fun finishAutoId() {
        updateScreen(Screen.LOADING)
        try {
            // The status is asked for only after the attempt is finished. A failure in either call
            // shows BACKEND_CANNOT_FINISH for the current step.
            CoreEmmiService.finishAttempt(caseId, attempt.attemptId)
            val result = CoreEmmiService.identStatus(caseId, attempt.attemptId)
            status = AutoIdStatus.of(result.statusCode)
            fragment?.statusView?.show(status, result)
            updateScreen(Screen.STATUS)
        } catch (e: Exception) {
            log(e)
            showErrorScreen(AutoIdErrorCode.BACKEND_CANNOT_FINISH)
        }
    }

    /** Ends an identification that did not succeed. */
    fun finishSdk() = finishSdk(SdkResultCodes.RESULT_CANCELLED)

    /**
     * This describes the device and the app to the middleware when the attempt is created.
     */
    private fun userFrontend() = AutoAttemptUserFrontendDTO(
        featureSet = "autoid", frontendType = "sdk", deviceString = Build.FINGERPRINT, deviceClass = "phone",
        deviceName = Build.MODEL, deviceBrand = Build.BRAND, userAgentString = DelphiRestService.userAgent,
        osName = "Android", osVersion = Build.VERSION.RELEASE, appName = packageName,
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName, browserName = null, browserVersion = null,
        sdkName = BuildConfig.LIBRARY_PACKAGE_NAME, sdkVersion = null, sdkIsUsed = "true", webName = null, webVersion = null,
        middlewareName = null, middlewareVersion = null, locale = Locale.getDefault().toLanguageTag(), additionalData = null,
    )
}
