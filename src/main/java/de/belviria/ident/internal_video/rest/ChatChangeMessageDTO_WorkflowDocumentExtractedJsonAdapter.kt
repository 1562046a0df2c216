/*
 * Maps ChatChangeMessageDTO.WorkflowDocumentExtracted to a JSON object with one Boolean key,
 * "documentExtracted", whose Kotlin property is named crop. fromJson and toJson use the same key
 * string, so a value written here reads back unchanged.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatChangeMessageDTO_WorkflowDocumentExtractedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatChangeMessageDTO.WorkflowDocumentExtracted>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documentExtracted")

  /**
   * The label passed is the property name crop, not the JSON key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "crop")

  /**
   * 68 is the exact length: 21 for "GeneratedJsonAdapter(", 46 for the type name, 1 for ")".
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WorkflowDocumentExtracted").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WorkflowDocumentExtracted {
    var crop: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors from here and from the missing-key check name both crop and
          // "documentExtracted", linking a report to the JSON text.
          crop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crop",
              "documentExtracted", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be consumed before its value; skipValue drops nested objects or arrays
          // whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatChangeMessageDTO.WorkflowDocumentExtracted(
        crop = crop ?: throw Util.missingProperty("crop", "documentExtracted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatChangeMessageDTO.WorkflowDocumentExtracted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documentExtracted")
    booleanAdapter.toJson(writer, value_.crop)
    writer.endObject()
  }
}
