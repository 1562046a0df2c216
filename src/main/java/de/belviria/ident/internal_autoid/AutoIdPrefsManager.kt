/*
 * Persists, per case id, whether the terms were accepted, in a private shared-preferences file.
 */
package de.belviria.ident.internal_autoid

import android.content.Context

class AutoIdPrefsManager(context: Context) {

    private val PREFS_NAME = "autoIdPrefs"
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isTermsAccepted(caseId: String) : Boolean {
        // An unknown case id reads as false.
        return prefs.getBoolean(caseId, false)
    }

    fun setTermsAccepted(caseId: String) {
        prefs.edit().putBoolean(caseId, true).apply()
    }
}
