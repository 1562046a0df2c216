package de.belviria.ident.internal_core.start

import android.os.Bundle

/** Pairs a writer and a reader of one value in a Bundle (an Intent extra's or a Fragment's arguments). */
class BundleParameter<T>(
    private val put: (Bundle, T) -> Unit,
    private val get: (Bundle?) -> T?
) {
    fun putParameter(bundle: Bundle, value: T) = put(bundle, value)

    /** The value; null for a nullable T that is absent. */
    @Suppress("UNCHECKED_CAST")
    fun getParameter(bundle: Bundle?): T = get(bundle) as T
}
