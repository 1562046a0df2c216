/*
 * Pairs an icon resource id with a description string key.
 */
package de.belviria.ident.internal_autoid.ui

internal data class StepData(val descriptionIcon: Int, val descriptionKey: String)
