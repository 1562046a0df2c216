/*
 * Abstract base adding a mutable httpStatusCode, 0 until assigned, to subclasses.
 */
package de.belviria.ident.internal_core.rest

abstract class HttpStatusCodeDTO {
    var httpStatusCode: Int = 0
}
