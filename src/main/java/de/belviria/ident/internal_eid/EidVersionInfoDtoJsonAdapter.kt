/*
 * Converts EidVersionInfoDto to and from a JSON object with the keys "Implementation-Title" and
 * "Implementation-Version". Both fields go through one String adapter taken from Moshi. Reading
 * fills two nullable locals while it scans the keys, and builds the object only after the JSON
 * object is closed.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EidVersionInfoDtoJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<EidVersionInfoDto>() {
  /**
   * The order of the keys sets the indexes that selectName returns: 0 for the title and 1 for the
   * version.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Implementation-Title",
      "Implementation-Version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ausweisAppTitle")

  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter("). append("EidVersionInfoDto").append(')') }

  public override fun fromJson(reader: JsonReader): EidVersionInfoDto {
    // Both stay null until their key is seen, and a key that appears twice keeps its last value.
    var ausweisAppTitle: String? = null
    var ausweisAppVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null fails at once, and the error names both the Kotlin property and the
      // JSON key.
      0 -> ausweisAppTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ausweisAppTitle", "Implementation-Title", reader)
      1 -> ausweisAppVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ausweisAppVersion", "Implementation-Version", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A missing key throws only here, after the whole object has been read.
    return EidVersionInfoDto(
        ausweisAppTitle = ausweisAppTitle ?: throw Util.missingProperty("ausweisAppTitle", "Implementation-Title", reader),
        ausweisAppVersion = ausweisAppVersion ?: throw Util.missingProperty("ausweisAppVersion", "Implementation-Version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EidVersionInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Implementation-Title")
    stringAdapter.toJson(writer, value_.ausweisAppTitle)
    writer.name("Implementation-Version")
    stringAdapter.toJson(writer, value_.ausweisAppVersion)
    writer.endObject()
  }
}
