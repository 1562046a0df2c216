/*
 * Reads and writes a ChatResponseDTO as a JSON object with the keys chatId and token, both
 * required and non-null. fromJson matches each name against a fixed option table, passes the value
 * to the Int or String adapter taken from the given Moshi, and builds the DTO only after the
 * object closes. toJson writes the two keys in that same order.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChatResponseDTO>() {
  /**
   * The index of each name here is what selectName returns, so 0 is chatId and 1 is token, as the
   * branches in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chatId", "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "chatId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatResponseDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): ChatResponseDTO {
    var chatId: Int? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; a key that never appears fails later, at the
        // construction below. If a key repeats, its last value wins.
        0 -> chatId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "chatId", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // -1 means the name is not in options: both the name and its value are dropped, so
          // {"chatId":1,"x":true,"token":"t"} still parses.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatResponseDTO(
        chatId = chatId ?: throw Util.missingProperty("chatId", "chatId", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatResponseDTO?) {
    // Null is refused here rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatId")
    intAdapter.toJson(writer, value_.chatId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
