/*
 * Converts JSON objects to and from ChatChangeMessageDTO.WorkflowCancelledProcess, which holds a
 * required Boolean flag and an optional reason string. Each field has its own adapter fetched from
 * Moshi once. fromJson collects values by key index into locals and builds the object only after
 * the closing brace, while toJson writes both keys in a fixed order.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatChangeMessageDTO_WorkflowCancelledProcessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatChangeMessageDTO.WorkflowCancelledProcess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workflowCancelledProcess",
      "workflowCancelledReason")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "workflowCancelledProcess")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "workflowCancelledReason")

  /**
   * 67 is the exact length: 21 for "GeneratedJsonAdapter(", 45 for the type name, 1 for ")".
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WorkflowCancelledProcess").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WorkflowCancelledProcess {
    var workflowCancelledProcess: Boolean? = null
    var workflowCancelledReason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the reason below, a JSON null for the flag is rejected.
          workflowCancelledProcess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("workflowCancelledProcess", "workflowCancelledProcess",
              reader)
        }
        1 -> {
          // An absent key and an explicit JSON null both leave the reason null, so the two cases
          // cannot be told apart after parsing.
          workflowCancelledReason = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the flag is checked for absence; the reason passes through as whatever the loop left,
    // including null.
    return ChatChangeMessageDTO.WorkflowCancelledProcess(
        workflowCancelledProcess = workflowCancelledProcess ?: throw
            Util.missingProperty("workflowCancelledProcess", "workflowCancelledProcess", reader),
        workflowCancelledReason = workflowCancelledReason
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatChangeMessageDTO.WorkflowCancelledProcess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflowCancelledProcess")
    booleanAdapter.toJson(writer, value_.workflowCancelledProcess)
    writer.name("workflowCancelledReason")
    // A null reason is handed to the writer as a JSON null; whether the key then appears in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.workflowCancelledReason)
    writer.endObject()
  }
}
