/*
 * Reads and writes MrzDTO as a JSON object holding only mediaRecordId, delegating the number to a
 * nullable Int adapter from Moshi.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MrzDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MrzDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mediaRecordId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "mediaRecordId")

    /**
     * The capacity of 28 is the exact result length: 21 for the prefix, 6 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("MrzDTO").append(')') }

    override fun fromJson(reader: JsonReader): MrzDTO {
        // Stays null when the key is absent or given as null; other keys are skipped, and a
        // repeated key keeps the last value.
        var mediaRecordId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mediaRecordId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MrzDTO(
                mediaRecordId = mediaRecordId
                )
    }

    override fun toJson(writer: JsonWriter, value_: MrzDTO?) {
        // A null MrzDTO throws here; a non-null one writes its single key through the Int adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaRecordId")
        nullableIntAdapter.toJson(writer, value_.mediaRecordId)
        writer.endObject()
    }
}
