/*
 * Converts ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO to and from a JSON object whose single
 * "workflowUpdateAgentName" key holds a required string. fromJson scans the object's keys, stores
 * the matching value, skips the rest and builds the DTO after the closing brace; toJson writes
 * that key and value back.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatChangeMessageDTO_WorkflowUpdateAgentNameDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workflowUpdateAgentName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workflowUpdateAgentName")

  /**
   * 69 is the exact length: 21 for "GeneratedJsonAdapter(", 47 for the type name, 1 for ")".
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO {
    var workflowUpdateAgentName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws at once, naming the property and the JSON key, which share one
          // spelling in this class.
          workflowUpdateAgentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "workflowUpdateAgentName", "workflowUpdateAgentName", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the key, including {}, ends here with a missing-property error.
    return ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO(
        workflowUpdateAgentName = workflowUpdateAgentName ?: throw
            Util.missingProperty("workflowUpdateAgentName", "workflowUpdateAgentName", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO?) {
    // The nullable parameter type only matches the JsonAdapter signature; a null value still
    // throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflowUpdateAgentName")
    stringAdapter.toJson(writer, value_.workflowUpdateAgentName)
    // Closes the object begun above; the writer requires each beginObject to be matched.
    writer.endObject()
  }
}
