/*
 * Maps upload status buttons to actions: close finishes with success, back shows the overview,
 * method selection triggers back handling, refresh reloads the status.
 */
package de.belviria.ident.internal_photo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun handleUploadStatusAction(activity: PhotoIdentActivity, fragment: PhotoIdentFragment, action: UploadStatusView.BtnAction) {
    when (action) {
        UploadStatusView.BtnAction.CLOSE -> activity.finishPhotoWithSuccess()
        UploadStatusView.BtnAction.BACK -> activity.updateScreen(Screen.OVERVIEW)
        UploadStatusView.BtnAction.TO_METHOD_SELECTION -> fragment.requireActivity().onBackPressed()
        UploadStatusView.BtnAction.REFRESH -> {
            // The refresh runs in the fragment's lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch { refreshUploadStatus(activity, fragment) }
        }
        else -> {}
    }
}
