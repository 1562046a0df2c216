/*
 * Converts ConnectionTypeDTO to and from a JSON object with one connectionType key, passing the
 * value itself to the enum adapter that Moshi supplies. fromJson goes through the object's names,
 * keeps the last connectionType value it sees, skips every other name, and fails if the key is
 * missing. toJson rejects a null DTO and writes only that one key.
 */
package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConnectionTypeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectionTypeDTO>() {
    /**
     * selectName returns 0 for connectionType and -1 for any name not in this list, which are the
     * two branches fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectionType")

    private val connectionTypeAdapter: JsonAdapter<ConnectionTypeDTO.ConnectionType> =
        moshi.adapter<ConnectionTypeDTO.ConnectionType>(ConnectionTypeDTO.ConnectionType::class.java,
            emptySet(), "type")

    public override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("ConnectionTypeDTO").append(')')
        }

    public override fun fromJson(reader: JsonReader): ConnectionTypeDTO {
        var type: ConnectionTypeDTO.ConnectionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated connectionType key overwrites the earlier value. If the enum
                    // adapter yields null, reading fails here and the error names both the
                    // property and the JSON key.
                    type = connectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "connectionType", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConnectionTypeDTO(
            type = type ?: throw Util.missingProperty("type", "connectionType", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ConnectionTypeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
