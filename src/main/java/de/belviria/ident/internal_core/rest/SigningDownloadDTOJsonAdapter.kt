/*
 * Reads and writes SigningDownloadDTO as a JSON object with Moshi, using a single nullable String
 * adapter for all five fields. fromJson matches each name against a fixed options table, skips
 * unknown names, and builds the object from whatever fields appeared, leaving the rest null.
 * toJson writes the five fields back in the same order under the same keys.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SigningDownloadDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SigningDownloadDTO>() {
    /**
     * Positions 0 to 4 are the values that selectName returns and that the when branches in
     * fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloadURL", "status", "title",
        "description", "filename")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "downloadURL")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SigningDownloadDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SigningDownloadDTO {
        // Every field is nullable and has no default, so absent keys and explicit JSON nulls both
        // end as null and no presence mask is needed.
        var downloadURL: String? = null
        var status: String? = null
        var title: String? = null
        var description: String? = null
        var filename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; unknown keys are skipped along with
            // their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> downloadURL = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> filename = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SigningDownloadDTO(
            downloadURL = downloadURL,
            status = status,
            title = title,
            description = description,
            filename = filename
        )
    }

    override fun toJson(writer: JsonWriter, value_: SigningDownloadDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("downloadURL")
        nullableStringAdapter.toJson(writer, value_.downloadURL)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.endObject()
    }
}
