/*
 * Turns a JSON object with the keys parameterName and errorText into a DataFieldErrorDTO and
 * writes it back the same way. Key matching depends on the options table. Its positions are the
 * numbers in the fromJson branches, so the two must change together. One String adapter serves
 * both fields.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataFieldErrorDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DataFieldErrorDTO>() {
    /**
     * Index 0 is parameterName and index 1 is errorText; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("parameterName", "errorText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "parameterName")

    override fun fromJson(reader: JsonReader): DataFieldErrorDTO {
        var parameterName: String? = null
        var errorText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once, and a repeated key
                // overwrites the earlier value.
                0 -> parameterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameterName", "parameterName", reader)
                1 -> errorText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorText", "errorText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so an object lacking either key, such as
        // {"errorText":"x"}, fails with a missing-property error.
        return DataFieldErrorDTO(
                parameterName = parameterName ?: throw Util.missingProperty("parameterName", "parameterName", reader),
                errorText = errorText ?: throw Util.missingProperty("errorText", "errorText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataFieldErrorDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parameterName")
        stringAdapter.toJson(writer, value_.parameterName)
        writer.name("errorText")
        stringAdapter.toJson(writer, value_.errorText)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DataFieldErrorDTO").append(')')
    }
}
