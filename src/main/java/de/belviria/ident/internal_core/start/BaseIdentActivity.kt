package de.belviria.ident.internal_core.start

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.databinding.PiActivityBaseIdentBinding
import de.belviria.ident.internal_core.permission.PermissionFragment
import de.belviria.ident.internal_core.permission.PermissionUtil
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.PiBaseActivity

/**
 * The base of every module's activity: takes the case that method selection handed over, shows the
 * module's process description, then (on continue) the permission screen unless every permission is
 * granted, then hands over to the module ([startIdent]). Back ends with RESULT_CANCELLED, the
 * module's success ([finishSdkWithSuccess]) with RESULT_OK after the customer feedback.
 */
internal abstract class BaseIdentActivity : PiBaseActivity() {

    lateinit var binding: PiActivityBaseIdentBinding
    lateinit var caseResponse: CaseResponseDTO
    /**
     * This holds which continue button was pressed until the permission screen reports back. It is
     * not saved, so after recreation it is false again.
     */
    private var alternative = false

    /** The module's process description and permissions. */
    abstract fun getModuleMetaData(): ModuleMetaData

    /** The text of the process description's second continue button; null: none. */
    open val alternativeContinueText: String? = null

    /** Every permission is granted: the module takes over (alternative: the second continue button). */
    abstract fun startIdent(alternative: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any LocalizedStrings lookup below.
        LocalizedStrings.init(this)
        binding = PiActivityBaseIdentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The case is read from the intent on every creation, so it survives recreation.
        caseResponse = MethodSelectionFragment.caseResponseExtra.getExtra(intent)
        // The callback lives as long as the activity, so back cancels the SDK at every step,
        // including the permission screen and the module.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finishSdk(SdkResultCodes.RESULT_CANCELLED)
        })
        val metaData = getModuleMetaData()
        binding.btnContinueStandard.text = caseResponse.modules.processDescription?.continueButton?.text
            ?: LocalizedStrings.getString("process_description_continue")
        binding.btnContinueStandard.setOnClickListener { continueWith(false) }
        binding.btnContinueAlternative.text = alternativeContinueText
        binding.btnContinueAlternative.setOnClickListener { continueWith(true) }
        // After recreation the fragment manager restores the shown fragment; running the flow
        // again would replace it or start the module a second time.
        if (savedInstanceState != null) return
        val description = metaData.processDescriptionData
        // Without a process description the flow goes straight on to the permissions or the
        // module, as if the standard button had been pressed.
        if (description == null) {
            continueWith(false)
        } else {
            setContinueButtonsVisibility(View.VISIBLE)
            showContent(ProcessDescriptionFragment.newInstance(description))
        }
    }

    private fun continueWith(alternative: Boolean) {
        this.alternative = alternative
        setContinueButtonsVisibility(View.GONE)
        val permissions = getModuleMetaData().permissionParameters
        // When every permission is already granted, the permission screen is skipped.
        if (PermissionUtil.hasPermissions(this, permissions.permissionList.map { it.androidPermission })) {
            startIdent(alternative)
        } else {
            showContent(PermissionFragment.newInstance(permissions))
        }
    }

    /** The permission screen's continue: every permission is granted. */
    fun onPermissionsGranted() = startIdent(alternative)

    fun showContent(fragment: Fragment) {
        // commitNow puts the fragment in place before returning, but it throws once the activity
        // state is saved.
        supportFragmentManager.beginTransaction().replace(binding.piContent.id, fragment).commitNow()
    }

    fun setContinueButtonsVisibility(visibility: Int) {
        binding.btnContinueStandard.visibility = visibility
        // The second button shows only when the module gives it a text.
        binding.btnContinueAlternative.visibility = if (alternativeContinueText == null) View.GONE else visibility
    }

    /** The shared success path: the customer feedback where the case asks for it, then RESULT_OK. */
    fun finishSdkWithSuccess() {
        // With no customer feedback configured, the SDK finishes with RESULT_OK at once. Otherwise
        // the feedback fragment is shown and this method sets no result.
        val feedback = caseResponse.modules.customerFeedback ?: return finishSdk(SdkResultCodes.RESULT_OK)
        setContinueButtonsVisibility(View.GONE)
        showContent(FeedbackFragment.newInstance(feedback))
    }

    fun finishSdk(code: SdkResultCodes) {
        setResult(code.id)
        finish()
    }
}
