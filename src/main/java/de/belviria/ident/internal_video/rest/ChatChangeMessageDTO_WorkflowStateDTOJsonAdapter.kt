/*
 * Converts ChatChangeMessageDTO.WorkflowStateDTO to and from a JSON object holding one
 * "workflowActiveState" key. The value's own conversion goes to whatever adapter Moshi supplies
 * for ChatChangeMessageDTO.WorkflowState. This class handles only the wrapping object, the key
 * matching and the null and missing checks.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatChangeMessageDTO_WorkflowStateDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatChangeMessageDTO.WorkflowStateDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workflowActiveState")

  /**
   * Looked up once per instance. How a WorkflowState value looks in JSON, and which values it
   * rejects, is decided by that adapter.
   */
  private val workflowStateAdapter: JsonAdapter<ChatChangeMessageDTO.WorkflowState> =
      moshi.adapter(ChatChangeMessageDTO.WorkflowState::class.java, emptySet(),
      "workflowActiveState")

  /**
   * 59 is the exact length: 21 for "GeneratedJsonAdapter(", 37 for the type name, 1 for ")".
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WorkflowStateDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WorkflowStateDTO {
    var workflowActiveState: ChatChangeMessageDTO.WorkflowState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors thrown by the delegate for a bad value propagate unchanged; only a null result
          // is turned into unexpectedNull here.
          workflowActiveState = workflowStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "workflowActiveState", "workflowActiveState", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys sent alongside the state are ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatChangeMessageDTO.WorkflowStateDTO(
        workflowActiveState = workflowActiveState ?: throw
            Util.missingProperty("workflowActiveState", "workflowActiveState", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatChangeMessageDTO.WorkflowStateDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflowActiveState")
    workflowStateAdapter.toJson(writer, value_.workflowActiveState)
    writer.endObject()
  }
}
