/*
 * Converts between JSON objects and EidResultDto with Moshi. Reading walks the object key by key
 * and matches each key against the options table. It hands each value to a String adapter, keeps
 * it in a local, skips unknown keys, and builds the DTO once the object closes. Writing emits all
 * five keys in a fixed order, with majorRaw under "major" and errorMessage under "message".
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EidResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EidResultDto>() {
    /**
     * Positions here are the indices selectName returns and the when branches test: 0 is major
     * through 4 message. Reordering one without the other routes values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("major", "minor", "language",
        "description", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "majorRaw")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minorRaw")

    override fun fromJson(reader: JsonReader): EidResultDto? {
        var majorRaw: String? = null
        var minorRaw: String? = null
        var language: String? = null
        var description: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under major fails at once, and a repeated key just overwrites,
                    // so the last value wins.
                    majorRaw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("majorRaw",
                        "major", reader)
                }
                1 -> {
                    minorRaw = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without major fails here, e.g. {"minor":"x"}, while the other four simply stay
        // null when absent.
        return EidResultDto(
            majorRaw = majorRaw ?: throw Util.missingProperty("majorRaw", "major", reader),
            minorRaw = minorRaw,
            language = language,
            description = description,
            errorMessage = errorMessage,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EidResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("major")
        stringAdapter.toJson(writer, value_.majorRaw)
        writer.name("minor")
        // Null fields are still handed to the writer, and whether they appear as JSON null depends
        // on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.minorRaw)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 characters for the prefix, 12 for EidResultDto and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EidResultDto").append(')')
    }
}
