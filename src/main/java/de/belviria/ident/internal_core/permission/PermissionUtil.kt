package de.belviria.ident.internal_core.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import de.belviria.ident.internal_core.util.NFCStatus
import de.belviria.ident.internal_core.util.getNFCStatus

internal object PermissionUtil {

    /**
     * @return true if all permissions are granted
     */
    fun hasPermissions(
        context: Context,
        permissions: List<String>,
    ): Boolean {
        // Returns false at the first failing entry, and an empty list yields true.
        for (permission in permissions) {
            // The NFC entry also fails when NFC is switched off on the device, even if the runtime
            // check would pass.
            if (permission == UserPermission.NFC.androidPermission &&
                context.getNFCStatus() == NFCStatus.DISABLED) {
                return false
            } else if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    fun arePermissionsDeniedPermanently(
        activity: Activity,
        permissions: List<String>,
    ): Boolean {
        // After a denial, Android shows no rationale only for a permission denied for good: stops at
        // the first such permission, and an empty list yields false.
        for (permission in permissions) {
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            if (!showRationale) {
                return true
            }
        }

        return false
    }
}
