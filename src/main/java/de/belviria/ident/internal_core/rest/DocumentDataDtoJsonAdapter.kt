/*
 * Reads a JSON object into a DocumentDataDto and writes one back. fromJson walks the object key by
 * key and uses the options table to map each known key to a slot. It fills that slot with the
 * matching adapter and discards unknown keys. The DTO is built only after the whole object is
 * consumed. Both image keys share one String adapter, while fields goes through a List adapter
 * that decodes each element as a FieldInfoDto.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DocumentDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDataDto>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("imageFrontSide", "imageBackSide", "fields")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "imageFrontSide")

    /**
     * The parameterized type carries FieldInfoDto as the element type, so each array entry is
     * decoded as one.
     */
    private val listOfFieldInfoDtoAdapter: JsonAdapter<List<FieldInfoDto>> =
            moshi.adapter<List<FieldInfoDto>>(Types.newParameterizedType(List::class.java,
            FieldInfoDto::class.java), emptySet(), "fields")

    override fun fromJson(reader: JsonReader): DocumentDataDto {
        var imageFrontSide: String? = null
        var imageBackSide: String? = null
        var fields: List<FieldInfoDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageFrontSide = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageFrontSide", "imageFrontSide", reader)
                1 -> imageBackSide = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageBackSide", "imageBackSide", reader)
                // An empty array gives an empty list, while a JSON null for any of the three keys
                // throws immediately.
                2 -> fields = listOfFieldInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName removes the unknown key, then skipValue removes its whole value,
                    // nested objects included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DocumentDataDto(
                imageFrontSide = imageFrontSide ?: throw Util.missingProperty("imageFrontSide", "imageFrontSide", reader),
                imageBackSide = imageBackSide ?: throw Util.missingProperty("imageBackSide", "imageBackSide", reader),
                fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageFrontSide")
        stringAdapter.toJson(writer, value_.imageFrontSide)
        writer.name("imageBackSide")
        stringAdapter.toJson(writer, value_.imageBackSide)
        writer.name("fields")
        listOfFieldInfoDtoAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DocumentDataDto").append(')')
    }
}
