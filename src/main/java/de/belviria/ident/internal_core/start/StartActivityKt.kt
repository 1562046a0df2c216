package de.belviria.ident.internal_core.start

import android.app.Activity
import android.content.Intent
import de.belviria.ident.internal_core.rest.ContactDataDTO

//required for startActivity callback
internal fun ContactDataFragment.finished() {
    (activity as? StartActivity)?.loadCaseId()
}

//required for startActivity callback
internal fun MethodSelectionFragment.contactDataMissing(contactData: ContactDataDTO) {
    (activity as? StartActivity)?.showContactDataFragment(contactData)
}

internal const val BACK_TO_METHOD_SELECTION = "back_to_method_selection"

/** A module ends, and StartActivity shows method selection again. */
internal fun Activity.backToMethodSelection() {
    setResult(Activity.RESULT_CANCELED, Intent().putExtra(BACK_TO_METHOD_SELECTION, true))
    finish()
}
