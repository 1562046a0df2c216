/*
 * Declares an empty sealed base type whose subclasses form a closed set.
 */
package de.belviria.ident.internal_eid

sealed class EidMessage
