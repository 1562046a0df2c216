/*
 * Turns a JSON object with the keys id, type and payload into a SourceFactDTO, and turns a
 * SourceFactDTO back into that object. fromJson reads each key of the object once. It matches the
 * key against options and passes the value to the int adapter or the string adapter. toJson writes
 * the same three keys in a fixed order. Any field may be null or absent.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SourceFactDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SourceFactDTO>() {
    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the when branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "payload")

    /**
     * The boxed Integer class is used so that a JSON null reads as a null id instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SourceFactDTO").append(')') }

    override fun fromJson(reader: JsonReader): SourceFactDTO {
        var id: Int? = null
        var type: String? = null
        var payload: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // variable null.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> payload = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SourceFactDTO(
        id = id,
        type = type,
        payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value_: SourceFactDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
