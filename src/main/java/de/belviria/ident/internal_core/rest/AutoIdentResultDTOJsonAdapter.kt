/*
 * Converts AutoIdentResultDTO to and from JSON, delegating the nested "doc" object and the
 * "fields" array to adapters fetched from the Moshi instance at construction. fromJson collects
 * both keys in any order and skips unknown ones. It then checks that doc was present and non-null
 * before it builds the DTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@SuppressWarnings("all")
class AutoIdentResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AutoIdentResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("doc", "fields")

    private val autoIdentDocumentDTOAdapter: JsonAdapter<AutoIdentDocumentDTO> =
        moshi.adapter(AutoIdentDocumentDTO::class.java, emptySet(), "doc")

    /**
     * Types.arrayOf builds the array type for Array<AutoIdentDocumentField>, so Moshi resolves an
     * array adapter whose elements go through the adapter for that class.
     */
    private val nullableArrayOfAutoIdentDocumentFieldAdapter: JsonAdapter<Array<AutoIdentDocumentField>?> =
        moshi.adapter(Types.arrayOf(AutoIdentDocumentField::class.java), emptySet(), "fields")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AutoIdentResultDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AutoIdentResultDTO {
        reader.beginObject()
        var doc: AutoIdentDocumentDTO? = null
        var fields: Array<AutoIdentDocumentField>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the doc adapter returns null, unexpectedNull fails at once, because the doc
                // property cannot be null.
                0 -> doc = autoIdentDocumentDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "doc", "doc", reader
                )

                1 -> fields = nullableArrayOfAutoIdentDocumentFieldAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A doc key that never appeared leaves doc null here, and missingProperty raises the error
        // only after the whole object has been read. fields may stay null.
        return AutoIdentResultDTO(
            doc = doc ?: throw missingProperty("doc", "doc", reader),
            fields = fields
        )
    }

    override fun toJson(writer: JsonWriter, value: AutoIdentResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("doc")
        autoIdentDocumentDTOAdapter.toJson(writer, value.doc)
        writer.name("fields")
        nullableArrayOfAutoIdentDocumentFieldAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
