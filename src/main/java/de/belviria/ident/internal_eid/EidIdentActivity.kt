package de.belviria.ident.internal_eid

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.permission.PermissionFragmentParameter
import de.belviria.ident.internal_core.permission.UserPermission
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.start.ModuleMetaData
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The eID module: after the process description and the NFC permission, the identification with
 * the 6-digit PIN, or (the alternative continue button) the change of the transport PIN first.
 * [EidManager] runs it; this activity is the presenter of its screens.
 */
internal class EidIdentActivity : BaseIdentActivity() {

    private var manager: EidManager? = null

    /** The card is being read: the screen stays on. */
    var isReadingNfc = false
        private set

    /** The help video of the app config, if it names one. */
    var helpVideoId: String? = null
        private set

    override fun getModuleMetaData() = ModuleMetaData(
        PermissionFragmentParameter(IdentMethod.EID, mutableListOf(UserPermission.NFC), null),
        ProcessDescriptionFragment.ProcessDescriptionData(
            caseResponse,
            listOf(
                ProcessDescriptionFragment.PageData(text("eid_process_page_1"), R.drawable.pi_eid_id_card),
                ProcessDescriptionFragment.PageData(text("eid_process_page_2"), R.drawable.pi_eid_smartphone),
                ProcessDescriptionFragment.PageData(text("eid_process_page_3"), R.drawable.pi_eid_success),
            ),
            IdentMethodDTO.EID,
        ),
    )

    /**
     * The label of the alternative button. With it, startIdent gets alternative = true and the
     * transport PIN change comes first.
     */
    override val alternativeContinueText: String
        get() = text("eid_continue_pin_change")

    override fun startIdent(alternative: Boolean) {
        // The help video loads beside the identification, which does not wait for it. It stays
        // null until loaded, and also on failure.
        lifecycleScope.launch {
            helpVideoId = try {
                CoreEmmiService.loadAppConfig().eIdHelpVideoId
            } catch (e: CancellationException) {
                // Rethrown so the coroutine still ends when the lifecycle cancels it, instead of
                // being logged as a failure.
                throw e
            } catch (e: Exception) {
                log(e)
                null
            }
        }
        // alternative: the run starts with the PIN change.
        manager = EidManager(this, caseResponse).also { it.start(alternative) }
    }

    fun finishEidWithSuccess() = finishSdkWithSuccess()

    fun setIsReadingNfc(reading: Boolean) {
        isReadingNfc = reading
        if (reading) {
            // Keeps the display on while the card is read.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        // Cancels the manager's coroutines and unbinds the client's service.
        manager?.close()
        super.onDestroy()
    }
}
