/*
 * Converts ChatChangeTypeDTO to and from a JSON object with Moshi, handing each field to an
 * adapter for its type that is looked up once when the adapter is built. fromJson matches each key
 * by its index in a fixed option table, keeps the values in local variables, and builds the DTO
 * once the object ends. toJson writes all six keys in a fixed order. Only "type" must be present
 * and non-null.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [ChatChangeTypeDTO].
 *
 * @param moshi used to look up the adapters for the member types
 */
class ChatChangeTypeDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatChangeTypeDTO>() {
    /**
     * selectName returns the position of a key in this list, from 0 to 5, and the when branches in
     * fromJson rely on that position, so reordering the list without updating them assigns values
     * to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "type",
        "data",
        "message",
        "chatId",
        "token",
        "chatstepType"
    )

    private val chatChangeTypeAdapter: JsonAdapter<ChatChangeTypeDTO.ChatChangeType> =
        moshi.adapter(ChatChangeTypeDTO.ChatChangeType::class.java, emptySet(), "type")

    /**
     * Shared by the "data" and "token" fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    private val nullableChatChangeMessageDTOAdapter: JsonAdapter<ChatChangeMessageDTO?> =
        moshi.adapter(ChatChangeMessageDTO::class.java, emptySet(), "message")

    /**
     * javaObjectType requests the boxed Integer so that a JSON null can become a Kotlin null. The
     * adapter is shared by "chatId" and "chatstepType".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "chatId")

    /**
     * toString overridden
     *
     * @return name of this generated adapter
     */
    override fun toString(): String = buildString(39) {
        // The capacity of 39 is exactly the result's length: "GeneratedJsonAdapter(" is 21
        // characters, "ChatChangeTypeDTO" is 17, and ')' is 1.
        append("GeneratedJsonAdapter(").append("ChatChangeTypeDTO")
        append(')')
    }

    /**
     * Reads a [ChatChangeTypeDTO] from JSON.
     *
     * @param reader source of the JSON object
     * @return the parsed [ChatChangeTypeDTO]
     */
    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): ChatChangeTypeDTO {
        reader.beginObject()
        var type: ChatChangeTypeDTO.ChatChangeType? = null
        var data: String? = null
        var message: ChatChangeMessageDTO? = null
        var chatId: Int? = null
        var token: String? = null
        var chatstepType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "type" fails here. If a key appears twice, the later
                // value overwrites the earlier one.
                0 -> type = chatChangeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                1 -> data = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableChatChangeMessageDTOAdapter.fromJson(reader)
                3 -> chatId = nullableIntAdapter.fromJson(reader)
                4 -> token = nullableStringAdapter.fromJson(reader)
                5 -> chatstepType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped to move on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "type" key raises missingProperty. Every other field that never appeared stays
        // null.
        return ChatChangeTypeDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data,
            message = message,
            chatId = chatId,
            token = token,
            chatstepType = chatstepType
        )
    }

    /**
     * Writes a [ChatChangeTypeDTO] as JSON.
     *
     * @param writer target of the JSON object
     * @param value_ the value to write; must not be null
     */
    @Suppress("MaxLineLength")
    override fun toJson(writer: JsonWriter, value_: ChatChangeTypeDTO?) {
        // A null value is rejected here and is not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        chatChangeTypeAdapter.toJson(writer, value_.type)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableChatChangeMessageDTOAdapter.toJson(writer, value_.message)
        writer.name("chatId")
        nullableIntAdapter.toJson(writer, value_.chatId)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("chatstepType")
        nullableIntAdapter.toJson(writer, value_.chatstepType)
        writer.endObject()
    }
}
