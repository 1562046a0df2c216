/*
 * Converts IdentMethodSelectionDTO to and from JSON with Moshi, where the JSON key "methodChoice"
 * carries the identMethodInfos property. fromJson reads keys in any order into locals and skips
 * unknown ones. It builds the DTO only after the object is closed. toJson writes "header" and then
 * "methodChoice".
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class IdentMethodSelectionDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdentMethodSelectionDTO>() {
    /**
     * selectName returns the position in this list, so 0 selects "header" and 1 selects
     * "methodChoice". Reordering the names changes which branch of fromJson handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "methodChoice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "header")

    /**
     * The list adapter is resolved once, at construction, from the parameterized type
     * List<IdentMethodInfoDTO>, and each element is handed to the adapter Moshi holds for
     * IdentMethodInfoDTO.
     */
    private val listOfIdentMethodInfoDTOAdapter: JsonAdapter<List<IdentMethodInfoDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IdentMethodInfoDTO::class.java),
            emptySet(), "identMethodInfos")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IdentMethodSelectionDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): IdentMethodSelectionDTO {
        var header: String? = null
        var identMethodInfos: List<IdentMethodInfoDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here rather than leaving header unset. For example
                // {"header":null} fails at this point, before any missing-key check is reached.
                0 -> header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
                    "header", reader)
                1 -> identMethodInfos = listOfIdentMethodInfoDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("identMethodInfos", "methodChoice", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty. This only
        // happens after endObject, so the whole object has already been consumed.
        return IdentMethodSelectionDTO(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            identMethodInfos = identMethodInfos ?: throw Util.missingProperty("identMethodInfos",
                "methodChoice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentMethodSelectionDTO?) {
        // A null value cannot be written by this adapter. Callers that need null output wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("methodChoice")
        listOfIdentMethodInfoDTOAdapter.toJson(writer, value_.identMethodInfos)
        writer.endObject()
    }
}
