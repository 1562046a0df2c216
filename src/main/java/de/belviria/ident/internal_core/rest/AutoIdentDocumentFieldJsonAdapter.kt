/*
 * Converts AutoIdentDocumentField objects to and from a JSON object with two optional string keys,
 * "code" and "value". fromJson walks the object's keys, matches each against the options list, and
 * fills local variables that feed the constructor. toJson writes both keys back in a fixed order
 * through the same shared string adapter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@SuppressWarnings("all")
class AutoIdentDocumentFieldJsonAdapter(moshi: Moshi) : JsonAdapter<AutoIdentDocumentField>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * when branches in fromJson; a name that matches nothing gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String {
        // The capacity of 44 is the exact length of the result: a 21-character prefix, the
        // 22-character class name and the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("AutoIdentDocumentField").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AutoIdentDocumentField {
        reader.beginObject()
        var code: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins; a key that never
            // appears leaves its property null.
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoIdentDocumentField(code, value)
    }

    override fun toJson(writer: JsonWriter, value: AutoIdentDocumentField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
