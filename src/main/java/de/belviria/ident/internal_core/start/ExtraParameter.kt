/*
 * Pairs a writer and a reader for one typed Intent extra. The moshi factory stores the value as
 * JSON text inside a nested Bundle, and both the Bundle and the JSON string use the same name as
 * their key.
 */
package de.belviria.ident.internal_core.start

import android.content.Intent
import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

data class ExtraParameter<T>(
    val putExtra: (Intent, T) -> Unit,
    val getExtra: (Intent) -> T
) {
    companion object {
        inline fun <reified T> moshi(moshi: Moshi, name: String): ExtraParameter<T> {
            val adapter = moshi.adapter(T::class.java)
            // If the Bundle or the string is missing, the read lambda gives null instead of
            // parsing.
            val parameter = BundleParameter<T>(
                { bundle, data -> bundle.putString(name, adapter.toJson(data)) },
                { it?.getString(name)?.let { adapter.fromJson(it) } })

            return ExtraParameter(
                { intent, data ->
                    intent.putExtra(name, Bundle().also { parameter.putParameter(it, data) })
                },
                { parameter.getParameter(it.getBundleExtra(name)) })
        }
    }
}
