package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonClass

/** The saved copy of the texts LocalizedStrings last loaded. */
@JsonClass(generateAdapter = true)
data class OfflineLocalizedStrings(val map: Map<String, String>)
