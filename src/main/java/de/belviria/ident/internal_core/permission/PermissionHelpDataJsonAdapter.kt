/*
 * Reads and writes PermissionHelpData as a JSON object with the string keys title and description.
 * One string adapter, obtained from Moshi in the constructor, serves both fields. fromJson ignores
 * unknown keys and fails if either field is null or absent. toJson writes title, then description.
 */
package de.belviria.ident.internal_core.permission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class PermissionHelpDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PermissionHelpData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    /**
     * Both fields share this adapter, even though its last argument names only title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(40){
        append("GeneratedJsonAdapter(").append("PermissionHelpData").append(')')
    }

    override fun fromJson(reader: JsonReader): PermissionHelpData {
        var titleField: String? = null
        var descriptionField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow options: 0 is title, 1 is description, and -1 is any other key,
            // which is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value fails at once; if the key appears twice, the later value replaces
                // the earlier one.
                0 -> titleField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> descriptionField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
            }
        }
        reader.endObject()
        // For example, {"title":"A"} arrives here with description unset and throws
        // missingProperty for description.
        return PermissionHelpData(
            title = titleField ?: throw Util.missingProperty("title", "title", reader),
            description = descriptionField ?: throw Util.missingProperty("description", "description",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: PermissionHelpData?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
