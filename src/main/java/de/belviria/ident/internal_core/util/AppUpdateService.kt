package de.belviria.ident.internal_core.util

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Google Play in-app updates. */
class AppUpdateService {
    companion object {
        /**
         * The request code that the update flow's result comes back with.
         */
        const val UPDATE_REQUEST_CODE = 4711
    }

    /** Takes up an immediate update that was started and then left, e.g. when the app went to the background. */
    fun resumeUpdate(activity: Activity) {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Only an update already in progress is resumed here. An update that is merely
                // available is not started.
                manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), UPDATE_REQUEST_CODE)
            }
        }
    }
}
