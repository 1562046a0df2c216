/*
 * Maps OfflineLocalizedStrings to a JSON object with a single map key, whose value is an object of
 * string keys and string values, and back again. The parameterized Map type is built with Types so
 * Moshi resolves an adapter whose keys and values are both String.
 */
package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfflineLocalizedStringsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfflineLocalizedStrings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("map")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "map")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("OfflineLocalizedStrings").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineLocalizedStrings {
        var map: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"map":{"a":"b"},"v":1} yields a map with one entry; v gets index -1
            // and is skipped.
            when (reader.selectName(this.options)) {
                0 -> map = this.mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("map", "map", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a map key, such as {}, throws a missing-property error instead of
        // producing an empty map.
        return OfflineLocalizedStrings(map ?: throw Util.missingProperty("map", "map", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OfflineLocalizedStrings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("map")
        this.mapOfStringStringAdapter.toJson(writer, value_.map)
        writer.endObject()
    }
}
