/*
 * Shows the upload status spinner and hides the refresh button, then asks the activity to fetch
 * the case response again.
 */
package de.belviria.ident.internal_photo

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshUploadStatus(activity: PhotoIdentActivity, fragment: PhotoIdentFragment) {
    fragment.viewBinding.uploadStatus.statusProgressBar.visibility = View.VISIBLE
    fragment.viewBinding.uploadStatus.refreshButton.visibility = View.GONE
    activity.updateCaseResponse()
}
