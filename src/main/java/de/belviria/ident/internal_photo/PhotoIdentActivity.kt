package de.belviria.ident.internal_photo

import de.belviria.ident.internal_core.permission.PermissionFragmentParameter
import de.belviria.ident.internal_core.permission.UserPermission
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.start.ModuleMetaData
import kotlinx.coroutines.CancellationException

/** The photo identification (camera and microphone): [PhotoIdentFragment] once the base hands over. */
internal class PhotoIdentActivity : BaseIdentActivity() {
    private lateinit var fragment: PhotoIdentFragment
    /** The pictures of the process description's pages, one after another. */
    private val pageImages = listOf(R.drawable.pi_ic_card_front, R.drawable.pi_ic_card_back, R.drawable.pi_ic_video)

    override fun getModuleMetaData() = ModuleMetaData(
        PermissionFragmentParameter(IdentMethod.PHOTO, mutableListOf(UserPermission.CAMERA, UserPermission.MICROPHONE), null),
        ProcessDescriptionFragment.ProcessDescriptionData(
            caseResponse,
            caseResponse.modules.processDescription?.subtitle.orEmpty().mapIndexed { i, title ->
                ProcessDescriptionFragment.PageData(title, pageImages[i % pageImages.size])
            },
            IdentMethodDTO.PHOTO
        )
    )

    override fun startIdent(alternative: Boolean) {
        fragment = PhotoIdentFragment()
        showContent(fragment)
    }

    /** Records [screen] and has the fragment show it. */
    fun updateScreen(screen: Screen) = fragment.updateUi(screen)

    /** Loads the case again and shows its upload status (with the failure, where loading fails). */
    suspend fun updateCaseResponse() {
        try {
            caseResponse = CoreEmmiService.loadCase(caseResponse.caseId)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            fragment.refreshError = e.getUserMessage()
        }
        updateScreen(Screen.UPLOAD_STATUS)
    }

    fun finishPhotoWithSuccess() = finishSdkWithSuccess()
}
