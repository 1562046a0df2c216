package de.belviria.ident.internal_core.start

/**
 * The helper text of a form field: a single space instead of an empty one, so the helper line
 * keeps its height and the form does not jump when an error text comes and goes.
 */
internal fun String?.enforceSpaceWhenEmpty(): String = if (isNullOrEmpty()) " " else this
