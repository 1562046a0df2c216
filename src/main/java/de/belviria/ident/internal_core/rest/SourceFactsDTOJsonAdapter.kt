/*
 * Reads and writes the object that wraps a single sourceFact, and passes the nested object to
 * whichever adapter the Moshi instance holds for SourceFactDTO. Other keys are skipped, and an
 * absent sourceFact gives a wrapper holding null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SourceFactsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SourceFactsDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sourceFact")

    private val nullableSourceFactDTOAdapter: JsonAdapter<SourceFactDTO?> =
            moshi.adapter(SourceFactDTO::class.java, emptySet(), "sourceFact")

    /**
     * The capacity of 36 is the exact length of the built text: 21 for the prefix with its opening
     * parenthesis, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SourceFactsDTO").append(')') }

    override fun fromJson(reader: JsonReader): SourceFactsDTO {
        var sourceFact: SourceFactDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sourceFact = nullableSourceFactDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SourceFactsDTO(
        sourceFact = sourceFact
        )
    }

    override fun toJson(writer: JsonWriter, value_: SourceFactsDTO?) {
        // Only a null wrapper is refused here; the inner value, null or not, goes to the nested
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceFact")
        nullableSourceFactDTOAdapter.toJson(writer, value_.sourceFact)
        writer.endObject()
    }
}
