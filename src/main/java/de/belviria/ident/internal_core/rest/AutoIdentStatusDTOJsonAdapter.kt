/*
 * Converts AutoIdentStatusDTO to and from a JSON object with the keys statusCode, subStatusCode
 * and userFeedback. One nullable Int adapter serves both codes, and a string adapter serves the
 * feedback. Every property is optional, so a key that is absent simply leaves null, and nothing is
 * rejected for being missing.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@SuppressWarnings("all")
class AutoIdentStatusDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AutoIdentStatusDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statusCode", "subStatusCode", "userFeedback"
    )

    /**
     * Asking for the boxed Integer type gives Moshi's null-tolerant adapter, so a JSON null maps
     * to null instead of failing; a non-integer number such as 1.5 still throws.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userFeedback")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AutoIdentStatusDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AutoIdentStatusDTO {
        reader.beginObject()
        var statusCode: Int? = null
        var subStatusCode: Int? = null
        var userFeedback: String? = null
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of the options list; -1 skips the name and its whole
            // value, including any nested object or array.
            when (reader.selectName(options)) {
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> subStatusCode = nullableIntAdapter.fromJson(reader)
                2 -> userFeedback = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoIdentStatusDTO(
            statusCode = statusCode,
            subStatusCode = subStatusCode,
            userFeedback = userFeedback
        )
    }

    override fun toJson(writer: JsonWriter, value: AutoIdentStatusDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are always written. When a property is null, the writer's serializeNulls
        // setting decides whether null is emitted or the name is dropped.
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value.statusCode)
        writer.name("subStatusCode")
        nullableIntAdapter.toJson(writer, value.subStatusCode)
        writer.name("userFeedback")
        nullableStringAdapter.toJson(writer, value.userFeedback)
        writer.endObject()
    }
}
