package de.belviria.ident.internal_core.util

import android.annotation.SuppressLint
import android.content.Context
import de.belviria.ident.internal_core.rest.moshi

/**
 * The SDK's texts: those of the app config (kept as [OfflineLocalizedStrings] for the next start),
 * and the bundled string resources of the same names until they are loaded.
 */
object LocalizedStrings {
    private const val PREFERENCES = "pi_localized_strings"
    private const val SAVED_TEXTS = "texts"

    /**
     * Kept for the bundled string lookup in getString. It stays null until init.
     */
    @SuppressLint("StaticFieldLeak") // the application context
    private var context: Context? = null
    /**
     * Looked up before the bundled strings, so a config text overrides a resource of the same
     * name.
     */
    private var texts: Map<String, String> = emptyMap()

    private val adapter get() = moshi.adapter(OfflineLocalizedStrings::class.java)

    /** Takes the bundled strings of [context]'s app and the texts saved by an earlier start. */
    fun init(context: Context) {
        this.context = context.applicationContext
        // With nothing saved, the map stays empty and lookups use the bundled strings until
        // setTexts.
        texts = preferences()?.getString(SAVED_TEXTS, null)?.let { adapter.fromJson(it)?.map } ?: emptyMap()
    }

    /** The texts of the app config just loaded. */
    internal fun setTexts(texts: Map<String, String>) {
        this.texts = texts
        // Saved so the next start has these texts before the config loads again. Before init
        // nothing is saved.
        preferences()?.edit()?.putString(SAVED_TEXTS, adapter.toJson(OfflineLocalizedStrings(texts)))?.apply()
    }

    /** The text of [key]; the key itself where there is none. */
    fun getString(key: String): String = texts[key] ?: context?.let { context ->
        context.resources.getIdentifier(key, "string", context.packageName).takeIf { it != 0 }?.let { context.getString(it) }
    } ?: key

    /**
     * Null before init, so saving and loading are skipped until then.
     */
    private fun preferences() = context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
