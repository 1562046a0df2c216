package de.belviria.ident.internal_photo

import android.os.Handler
import android.os.Looper
import de.belviria.ident.internal_core.rest.StatusDTO
import de.belviria.ident.internal_core.util.LocalizedStrings

internal fun handleRecordingError(fragment: PhotoIdentFragment, error: Throwable) {
    /*
    * Recording failed: discard the step's files and set the step status to rejected
    * so the user has to capture it once more.
    * */
    val stepID = fragment.cameraView.filename ?: return
    MediaEncryption.clearStepFiles(fragment.viewBinding.root.context, fragment.caseResponse.caseId, stepID)
    // If no step matches, the files are still cleared but no screen change happens.
    fragment.getStep(stepID)?.apply {
        status = StatusDTO.REJECTED
        statusMessage = LocalizedStrings.getString("err_photo_empty_file")
        // The UI update is posted to the main looper, because this may run on a recording thread.
        Handler(Looper.getMainLooper()).post {
            fragment.updateUi(Screen.OVERVIEW)
        }
    }
}
