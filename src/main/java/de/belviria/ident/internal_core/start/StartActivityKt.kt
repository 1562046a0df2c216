package de.belviria.ident.internal_core.start

import de.belviria.ident.internal_core.rest.ContactDataDTO

//required for startActivity callback
internal fun ContactDataFragment.finished() {
    (activity as? StartActivity)?.loadCaseId()
}

//required for startActivity callback
internal fun MethodSelectionFragment.contactDataMissing(contactData: ContactDataDTO) {
    (activity as? StartActivity)?.showContactDataFragment(contactData)
}
