/*
 * Converts ChatLaunchIdDTO to and from a one-key JSON object with Moshi. fromJson keeps only
 * chatLaunchId and skips every other key. toJson writes that single key back out. Values are not
 * checked here, so callers rely on isValid afterwards.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatLaunchIdDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChatLaunchIdDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatLaunchId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chatLaunchId")

  /**
   * Sized to the exact output length: 21 characters for "GeneratedJsonAdapter(", 15 for
   * "ChatLaunchIdDTO" and 1 for ")", giving 37.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatLaunchIdDTO").append(')') }

  override fun fromJson(reader: JsonReader): ChatLaunchIdDTO? {
    var chatLaunchId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chatLaunchId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key, a JSON null, "" and "0" are all accepted here; only isValid tells them apart
    // from a usable id.
    return ChatLaunchIdDTO(
        chatLaunchId = chatLaunchId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatLaunchIdDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatLaunchId")
    nullableStringAdapter.toJson(writer, value_.chatLaunchId)
    writer.endObject()
  }
}
