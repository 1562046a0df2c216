package de.belviria.ident.internal_core.rest

import java.io.IOException

/**
 * Exception for errors detected in field data
 *
 * @property fieldErrorList the list of information about what has been taken wrongly
 */
public class FieldResponseError(val fieldErrorList: List<DataFieldErrorDTO>):
        IOException("Errors detected in field data detected!")
