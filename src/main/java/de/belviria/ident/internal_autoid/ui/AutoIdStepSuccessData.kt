/*
 * Pairs an AutoIdentActivity screen step with a success title and description.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity

internal data class AutoIdStepSuccessData(
    val identStep: AutoIdentActivity.Screen,
    val title: String,
    val description: String
)
