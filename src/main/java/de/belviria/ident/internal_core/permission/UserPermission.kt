package de.belviria.ident.internal_core.permission

import android.Manifest

/** The permissions the modules ask for; the texts are LocalizedStrings keys. */
enum class UserPermission(val androidPermission: String, val titleKey: String, val descriptionKey: String) {
    /**
     * androidPermission is the value BaseIdentActivity checks with PermissionUtil before handing
     * over to the module.
     */
    CAMERA(Manifest.permission.CAMERA, "permission_camera_title", "permission_camera_description"),
    MICROPHONE(Manifest.permission.RECORD_AUDIO, "permission_microphone_title", "permission_microphone_description"),
    NFC(Manifest.permission.NFC, "permission_nfc_title", "permission_nfc_description"),
}
