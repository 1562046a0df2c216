package de.belviria.ident.internal_core.start

import android.os.Bundle
import com.squareup.moshi.Moshi

/** Pairs a writer and a reader of one value in a Bundle (an Intent extra's or a Fragment's arguments). */
class BundleParameter<T>(
    private val put: (Bundle, T) -> Unit,
    private val get: (Bundle?) -> T?
) {
    fun putParameter(bundle: Bundle, value: T) = put(bundle, value)

    /** The value; null for a nullable T that is absent. */
    @Suppress("UNCHECKED_CAST")
    fun getParameter(bundle: Bundle?): T = get(bundle) as T

    companion object {
        /** The value as a JSON string under [name], written and read by [moshi]. */
        inline fun <reified T> moshi(moshi: Moshi, name: String): BundleParameter<T> {
            // The adapter is made once per parameter, not on every read or write. T::class.java is
            // why this function is inline with a reified T.
            val adapter = moshi.adapter(T::class.java)
            // The value is stored as a JSON string, so any type Moshi can map fits in a Bundle
            // without being Parcelable.
            return BundleParameter({ bundle, data -> bundle.putString(name, adapter.toJson(data)) },
                { it?.getString(name)?.let(adapter::fromJson) })
        }
    }
}
