/*
 * Converts AutoIdentData to and from a JSON object with the keys caseId, attemptId and autoId, all
 * handled by one shared String adapter. Reading collects each key into a nullable local and skips
 * unknown keys. It builds the object only after the closing brace, so key order does not matter. A
 * missing or null value raises a JsonDataException naming the field.
 */
package de.belviria.ident.internal_autoid.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoIdentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutoIdentData>() {
  /**
   * Indices 0, 1 and 2 match the when branches in fromJson, so reordering these names changes
   * which field receives which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caseId", "attemptId", "autoId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caseId")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AutoIdentData").append(')')
  }

  override fun fromJson(reader: JsonReader): AutoIdentData {
    var caseId: String? = null
    var attemptId: String? = null
    var autoId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed in options.
      when (reader.selectName(options)) {
        0 -> {
          caseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caseId", "caseId",
              reader)
        }
        1 -> {
          attemptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId",
              "attemptId", reader)
        }
        2 -> {
          autoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoId", "autoId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value has overwritten the earlier one by this point.
    return AutoIdentData(
        caseId = caseId ?: throw Util.missingProperty("caseId", "caseId", reader),
        attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
        autoId = autoId ?: throw Util.missingProperty("autoId", "autoId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AutoIdentData?) {
    if (value_ == null) {
      // A null value is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caseId")
    stringAdapter.toJson(writer, value_.caseId)
    writer.name("attemptId")
    stringAdapter.toJson(writer, value_.attemptId)
    writer.name("autoId")
    stringAdapter.toJson(writer, value_.autoId)
    writer.endObject()
  }
}
