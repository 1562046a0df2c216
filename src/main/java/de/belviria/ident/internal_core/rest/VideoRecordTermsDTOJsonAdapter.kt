/*
 * Converts VideoRecordTermsDTO to and from a JSON object with one required string field, "text".
 * Reading skips unrecognised names and throws on a JSON null for text. It also throws after the
 * object closes if text never appeared. Writing emits just that field and refuses a null DTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [VideoRecordTermsDTO].
 */
internal class VideoRecordTermsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoRecordTermsDTO>() {
    /**
     * This is a single-entry list, so selectName returns 0 for "text" and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("VideoRecordTermsDTO").append(')')
        }

    override fun fromJson(reader: JsonReader): VideoRecordTermsDTO {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "text" keeps the last value read.
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty string is accepted; only an absent field fails here.
        return VideoRecordTermsDTO(
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoRecordTermsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
