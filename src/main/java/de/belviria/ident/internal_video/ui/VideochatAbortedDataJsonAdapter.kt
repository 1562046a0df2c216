/*
 * Reads and writes VideochatAbortedData as a JSON object with one "reason" key, handing the value
 * to the AbortReason adapter taken from Moshi at construction. Reading scans every name, keeps the
 * matching value, skips unknown names and builds the object after endObject.
 */
package de.belviria.ident.internal_video.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideochatAbortedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideochatAbortedData>() {
  /**
   * selectName returns index 0 for "reason" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val abortReasonAdapter: JsonAdapter<AbortReason> = moshi.adapter(AbortReason::class.java,
      emptySet(), "reason")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VideochatAbortedData").append(')') }

  override fun fromJson(reader: JsonReader): VideochatAbortedData {
    var reason: AbortReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for reason fails at once, and a repeated key keeps the last value.
        0 -> reason = abortReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the key, such as {}, fails here with a missing-property error.
    return VideochatAbortedData(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideochatAbortedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    abortReasonAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
