/*
 * Converts ChoicesDTO to and from JSON with Moshi and enforces that both fields are present and
 * non-null. fromJson collects key and display into nullable locals, skipping unknown keys. It then
 * builds the object, throwing if either field is missing. toJson writes both fields in order
 * through the same String adapter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChoicesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChoicesDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "display")

  /**
   * A non-null String adapter shared by key and display.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Sized exactly: 21 characters for "GeneratedJsonAdapter(", 10 for "ChoicesDTO" and 1 for ")",
   * giving 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChoicesDTO").append(')') }

  override fun fromJson(reader: JsonReader): ChoicesDTO? {
    var key: String? = null
    var display: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null value fails right away with unexpectedNull, before any
          // other keys are read.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
              "display", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This catches keys that never appeared at all. For example, {"key":"a"} reaches this point
    // with display still null and throws missingProperty.
    return ChoicesDTO(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChoicesDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.endObject()
  }
}
