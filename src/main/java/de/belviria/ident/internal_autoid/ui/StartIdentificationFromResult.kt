/*
 * Casts the fragment's host to AutoIdentActivity and starts identification there; requireActivity
 * throws if the fragment is detached.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity

internal suspend fun startIdentificationFromResult(fragment: AutoIdentFragment) {
    (fragment.requireActivity() as AutoIdentActivity).startIdentification()
}
