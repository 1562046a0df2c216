package de.belviria.ident.internal_core.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.databinding.PiBaseMainActivityBinding
import de.belviria.ident.internal_core.reporting.EmmiCoreReporter
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.CaseResponseError
import de.belviria.ident.internal_core.rest.CaseResponseMissingData
import de.belviria.ident.internal_core.rest.ContactDataDTO
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.GeneralError
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.OfflineData
import de.belviria.ident.internal_core.util.PiBaseActivity
import de.belviria.ident.internal_core.util.isDeviceRooted
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CancellationException

/**
 * The SDK's first screen. Checks the device for root, then loads the app config (the texts) and
 * the case behind a spinner; a failure shows [FragmentError]. Ends with the result code of the
 * module it started, or of the error.
 */
class StartActivity : PiBaseActivity() {

    private lateinit var binding: PiBaseMainActivityBinding

    /** The case as last loaded. */
    internal var case: CaseResponseDTO? = null
        private set

    private val moduleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // RESULT_CANCELLED leaves this activity at method selection; every other code ends the SDK
        // with that code.
        if (it.resultCode != SdkResultCodes.RESULT_CANCELLED.id) finishWith(it.resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any getString below.
        LocalizedStrings.init(this)
        binding = PiBaseMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.piLoadingSpinnerSubtitle.text = LocalizedStrings.getString("loading_spinner_subtitle")
        // After recreation the fragment manager restores the fragment that was shown, so start()
        // runs only on the first creation.
        if (supportFragmentManager.findFragmentById(binding.piContent.id) == null) start()
    }

    private fun start() {
        // Commons.caseId is set from the config here, and attemptId is reset on each start.
        Commons.caseId = CoreConfig.caseId
        Commons.attemptId = null
        EmmiCoreReporter.send(LogEvent.SDK_START)
        EmmiCoreReporter.flush()
        when {
            // The root check comes first, before the case id is looked at.
            isDeviceRooted() -> showError(SdkResultCodes.ERROR_ROOT_DETECTED, LocalizedStrings.getString("err_root_detected"))
            CoreConfig.caseId.isNullOrBlank() -> showError(SdkResultCodes.ERROR_CASE_INVALID, LocalizedStrings.getString("err_case_invalid"))
            else -> load {
                try {
                    // The texts are set before loadCase, so the case's screens use them.
                    LocalizedStrings.setTexts(CoreEmmiService.loadAppConfig().texts)
                    loadCase()
                } catch (e: GeneralError) {
                    // offline: the branch coupon kept for this case
                    val kept = OfflineData.case(this, CoreConfig.caseId.orEmpty())
                    // Only a lost connection with a kept case is handled here. Every other failure
                    // goes to load's handlers.
                    if (e.type != GeneralError.Type.NO_CONNECTION || kept == null) throw e
                    // The error screen is shown first, then the basic module starts with the kept
                    // case. Its result ends the SDK; on back the error screen remains.
                    showError(SdkResultCodes.RESULT_TECHNICAL_ERROR, e.getUserMessage())
                    startModule(MethodSelectionFragment.moduleActivities[IdentMethodDTO.BASIC]) { MethodSelectionFragment.caseResponseExtra.putExtra(this, kept) }
                }
            }
        }
    }

    /** Loads the case again, e.g. once the missing contact data is given. */
    fun loadCaseId() = load { loadCase() }

    /**
     * Any failure is handled by load; missing contact data there opens the form.
     */
    private suspend fun loadCase() {
        val case = CoreEmmiService.loadCase(CoreConfig.caseId.orEmpty())
        this.case = case
        showCase(case)
    }

    /** Runs [block] behind the spinner while the activity is started; a failure shows FragmentError. */
    private fun load(block: suspend () -> Unit) {
        // The spinner shows at once. launchWhenStarted pauses the block while the activity is
        // stopped.
        showSpinner(true)
        lifecycleScope.launchWhenStarted {
            try {
                block()
            } catch (e: CaseResponseMissingData) {
                // Missing contact data is not an error; it opens the form.
                showContactDataFragment(e.contactData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e)
                showError((e as? CaseResponseError)?.resultCode ?: SdkResultCodes.RESULT_TECHNICAL_ERROR, e.getUserMessage())
            } finally {
                // The spinner is hidden on every outcome, cancellation included.
                showSpinner(false)
            }
        }
    }

    /** The case has loaded: method selection. */
    private fun showCase(case: CaseResponseDTO) = showContent(MethodSelectionFragment.newInstance(case))

    /** The case lacks contact data: the contact data form. */
    internal fun showContactDataFragment(contactData: ContactDataDTO) =
        showContent(ContactDataFragment.newInstance(contactData))

    /**
     * Starts a module by its activity's class name, so that core does not depend on the modules;
     * the module's result code ends the SDK, but for back (RESULT_CANCELLED), which returns to method
     * selection. A module not in the build (or none): RESULT_METHOD_NOT_AVAILABLE.
     */
    internal fun startModule(activityClassName: String?, extras: Intent.() -> Unit = {}) {
        val activityClass = try {
            // A null class name ends the SDK at once.
            Class.forName(activityClassName ?: return finishWith(SdkResultCodes.RESULT_METHOD_NOT_AVAILABLE.id))
        } catch (e: ClassNotFoundException) {
            return finishWith(SdkResultCodes.RESULT_METHOD_NOT_AVAILABLE.id)
        }
        moduleResult.launch(Intent(this, activityClass).apply(extras))
    }

    internal fun showError(resultCode: SdkResultCodes, message: String) {
        // The report reads like "ERROR_CASE_INVALID: message".
        EmmiCoreReporter.send(LogEvent.SDK_ERROR, eventStatus = EventStatus.ERROR, message = "${resultCode.name}: $message")
        EmmiCoreReporter.flush()
        showContent(FragmentError.newInstance(
            FragmentError.ErrorMessageData(
                LocalizedStrings.getString("err_dialog_title"), message, resultCode,
                isDeeplink = false, allowBackToMethodSelection = false
            )
        ))
    }

    private fun showContent(fragment: Fragment) {
        // replace keeps a single fragment in piContent.
        supportFragmentManager.beginTransaction().replace(binding.piContent.id, fragment).commit()
    }

    private fun showSpinner(show: Boolean) {
        binding.piLoadingSpinnerContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}

//required for startActivity callback
internal fun ContactDataFragment.finished() {
    (activity as? StartActivity)?.loadCaseId()
}

//required for startActivity callback
internal fun MethodSelectionFragment.contactDataMissing(contactData: ContactDataDTO) {
    (activity as? StartActivity)?.showContactDataFragment(contactData)
}
