/*
 * Converts AgentLanguageData to and from a JSON object with the keys "list" and
 * "preselectedLanguageIso", handing each field to a Moshi adapter built once in the constructor.
 * Reading takes the keys in any order, skips unknown keys and builds the object only after the
 * whole JSON object is consumed; writing emits both keys in a fixed order.
 */
package de.belviria.ident.internal_video.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.rest.AgentLanguageDTO

internal class DialogFragmentAgentLanguages_AgentLanguageDataJsonAdapter(moshi: Moshi) : JsonAdapter<DialogFragmentAgentLanguages.AgentLanguageData>() {

    /**
     * Positions here must match the branches in fromJson: 0 is list, 1 is preselectedLanguageIso.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "preselectedLanguageIso")

    private val listOfAgentLanguageDTOAdapter: JsonAdapter<List<AgentLanguageDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, AgentLanguageDTO::class.java), emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "preselectedLanguageIso")

    override fun fromJson(reader: JsonReader): DialogFragmentAgentLanguages.AgentLanguageData {
        var list: List<AgentLanguageDTO>? = null
        var preselectedLanguageIso: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once rather than counting as absent.
                0 -> list = listOfAgentLanguageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                1 -> preselectedLanguageIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preselectedLanguageIso", "preselectedLanguageIso", reader)
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the JSON leaves its variable null and throws here; if a key repeats,
        // the last value wins.
        return DialogFragmentAgentLanguages.AgentLanguageData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            preselectedLanguageIso = preselectedLanguageIso ?: throw Util.missingProperty("preselectedLanguageIso", "preselectedLanguageIso", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DialogFragmentAgentLanguages.AgentLanguageData?) {
        if (value_ == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")

        listOfAgentLanguageDTOAdapter.toJson(writer, value_.list)

        writer.name("preselectedLanguageIso")

        stringAdapter.toJson(writer, value_.preselectedLanguageIso)
        writer.endObject()
    }

    /**
     * 68 is only the builder's starting capacity and does not change the text.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(")
        append("DialogFragmentAgentLanguages.AgentLanguageData")
        append(')')
    }
}
