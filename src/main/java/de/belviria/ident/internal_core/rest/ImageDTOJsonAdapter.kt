/*
 * Reads and writes ImageDTO as a JSON object with six nullable string properties, all through one
 * shared String adapter. fromJson fills local variables by option index and builds the DTO once
 * the object ends. toJson writes the six names in the same order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDTO>() {
    /**
     * The index of each name here drives the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "text", "action", "target", "response")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageDTO)".toString()
    }

    /**
     * Every property may be absent or null, so an empty object {} yields an ImageDTO with all six
     * fields null. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ImageDTO {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var text: String? = null
        var action: String? = null
        var target: String? = null
        var response: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableStringAdapter.fromJson(reader)
                4 -> target = nullableStringAdapter.fromJson(reader)
                5 -> response = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return ImageDTO(id = id, type = type, text = text, action = action, target = target, response = response)
    }

    /**
     * A null DTO throws, so callers wrap the adapter with nullSafe() to allow one. Null field
     * values are still passed to the delegate, and whether they appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ImageDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("response")
        nullableStringAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
