package de.belviria.ident.internal_core.util

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter

/** Whether the device has NFC and whether it is switched on. */
fun Context.getNFCStatus(): NFCStatus {
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) return NFCStatus.NOT_PRESENT
    // A device may declare the feature and still give no adapter. That is NOT_SUPPORTED, not
    // NOT_PRESENT.
    val adapter = NfcAdapter.getDefaultAdapter(this) ?: return NFCStatus.NOT_SUPPORTED
    return if (adapter.isEnabled) NFCStatus.ENABLED else NFCStatus.DISABLED
}
