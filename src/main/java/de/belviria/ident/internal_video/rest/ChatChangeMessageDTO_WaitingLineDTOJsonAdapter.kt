/*
 * Converts ChatChangeMessageDTO.WaitingLineDTO to and from a JSON object with one required key,
 * "waitingLine". The nested object is delegated to a WaitingLineInfoDTO adapter obtained from
 * Moshi at construction. Reading skips unknown keys, throws if "waitingLine" is null or missing,
 * and lets a repeated key overwrite the earlier value. Writing rejects a null DTO and otherwise
 * emits exactly the one key.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatChangeMessageDTO_WaitingLineDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChatChangeMessageDTO.WaitingLineDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("waitingLine")
    /**
     * Whatever adapter Moshi registers for WaitingLineInfoDTO handles the nested object, so its
     * own rules for nulls and missing fields apply inside.
     */
    private val waitingLineInfoDTOAdapter: JsonAdapter<ChatChangeMessageDTO.WaitingLineInfoDTO> = moshi.adapter(ChatChangeMessageDTO.WaitingLineInfoDTO::class.java, emptySet(), "waitingLine")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WaitingLineDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WaitingLineDTO {
        reader.beginObject()

        var waitingLine: ChatChangeMessageDTO.WaitingLineInfoDTO? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for the nested object is an error, not an absent value.
                    waitingLine = waitingLineInfoDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitingLine", "waitingLine", reader)
                }
                -1 -> {
                    // Skipping the unknown name and its whole value, including nested objects,
                    // leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // With no default for waitingLine, an object lacking the key, such as {}, fails here with
        // a missing-property error.
        return ChatChangeMessageDTO.WaitingLineDTO(
                waitingLine = waitingLine ?: throw Util.missingProperty("waitingLine", "waitingLine", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatChangeMessageDTO.WaitingLineDTO?) {
        // Same null contract as the other adapters: use nullSafe() to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waitingLine")
        waitingLineInfoDTOAdapter.toJson(writer, value_.waitingLine)
        writer.endObject()
    }

}
