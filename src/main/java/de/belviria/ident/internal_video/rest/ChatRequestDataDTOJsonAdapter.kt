/*
 * Converts ChatRequestDataDTO to and from JSON for Moshi. The constructor gets a shared String
 * adapter and a ChatRequestInfoDTO adapter from the given Moshi once. fromJson gathers fields into
 * nullable locals and builds the DTO only after the object closes. toJson writes every field
 * through the same adapters in a fixed order.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatRequestDataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRequestDataDTO>() {

    /**
     * The position of each name here is the branch number selectName returns below, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nickname", "category", "language", "channel", "info")

    /**
     * One String adapter serves all four string fields; the trailing name is used in error
     * reporting.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    private val chatRequestInfoDTOAdapter: JsonAdapter<ChatRequestInfoDTO> =
        moshi.adapter(ChatRequestInfoDTO::class.java, emptySet(), "info")

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(ChatRequestDataDTO)") }

    override fun fromJson(reader: JsonReader): ChatRequestDataDTO {
        reader.beginObject()
        var nickname: String? = null
        var category: String? = null
        var language: String? = null
        var channel: String? = null
        var info: ChatRequestInfoDTO? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here at once, before the
                // missing-property check runs.
                0 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nickname", "nickname", reader
                )
                1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "category", "category", reader
                )
                2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "language", "language", reader
                )
                3 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channel", "channel", reader
                )
                4 -> info = chatRequestInfoDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "info", "info", reader
                )
                -1 -> {
                    // Unknown keys, where selectName returned -1, are skipped together with their
                    // whole value, including nested objects, so extra fields do not fail parsing.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required key absent from the object throws missingProperty; for example, a body
        // without channel fails here even if the other four keys parsed.
        return ChatRequestDataDTO(
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatRequestDataDTO?) {
        // A null value is rejected; callers that need null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname"); stringAdapter.toJson(writer, value.nickname)
        writer.name("category"); stringAdapter.toJson(writer, value.category)
        writer.name("language"); stringAdapter.toJson(writer, value.language)
        writer.name("channel"); stringAdapter.toJson(writer, value.channel)
        writer.name("info"); chatRequestInfoDTOAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
