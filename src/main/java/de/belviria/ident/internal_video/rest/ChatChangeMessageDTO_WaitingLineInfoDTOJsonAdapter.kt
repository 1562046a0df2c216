/*
 * Converts a JSON object with one "time" key to and from ChatChangeMessageDTO.WaitingLineInfoDTO,
 * where that key feeds timeSeconds. Reading collects the value in a local and builds the object
 * after the closing brace; writing emits the same key through an Int adapter fetched from Moshi
 * once.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatChangeMessageDTO_WaitingLineInfoDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatChangeMessageDTO.WaitingLineInfoDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timeSeconds")

  /**
   * The capacity 61 is the exact result length: 21 for "GeneratedJsonAdapter(", 39 for the type
   * name and 1 for ")".
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WaitingLineInfoDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WaitingLineInfoDTO {
    var timeSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "time" throws at once, while a repeated "time" key just overwrites the
          // earlier value.
          timeSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeSeconds",
              "time", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object is read, so an absent "time" key fails here rather than
    // inside the loop.
    return ChatChangeMessageDTO.WaitingLineInfoDTO(
        timeSeconds = timeSeconds ?: throw Util.missingProperty("timeSeconds", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatChangeMessageDTO.WaitingLineInfoDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    intAdapter.toJson(writer, value_.timeSeconds)
    writer.endObject()
  }
}
