/*
 * An IOException with a fixed message that also carries the ContactDataDTO it was raised for, so a
 * handler can read it.
 */
package de.belviria.ident.internal_core.rest

import java.io.IOException

internal class CaseResponseMissingData(val contactData: ContactDataDTO) : IOException("Missing contact data!")
