/*
 * Reads and writes AgentLanguageDTO as a JSON object with two required string fields, using one
 * String adapter for both. fromJson throws as soon as it reads a null value, throws after the
 * object closes if a key is missing, and skips unknown keys. toJson writes both fields in
 * declaration order and refuses a null DTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AgentLanguageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AgentLanguageDTO>() {

    /**
     * Index 0 is languageCode and index 1 is languageName, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("languageCode", "languageName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "languageCode")

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String =
            buildString(38) {append("GeneratedJsonAdapter(").append("AgentLanguageDTO").append(')')}

    override fun fromJson(reader: JsonReader): AgentLanguageDTO {
        var languageCode: String? = null
        var languageName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> languageCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                1 -> languageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("languageName", "languageName", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, languageCode is checked first, so its error is the one thrown.
        return AgentLanguageDTO(
                languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
                languageName = languageName ?: throw Util.missingProperty("languageName", "languageName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AgentLanguageDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)
        writer.name("languageName")
        stringAdapter.toJson(writer, value.languageName)
        writer.endObject()
    }
}
