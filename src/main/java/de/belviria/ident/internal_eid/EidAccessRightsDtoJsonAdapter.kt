/*
 * Converts EidAccessRightsDto to and from a JSON object with Moshi, sending all three string-array
 * fields through one shared nullable array adapter. Reading matches key names against a prebuilt
 * options table, so key order in the JSON does not matter. Writing goes through the fields in a
 * fixed order.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EidAccessRightsDtoJsonAdapter(moshi: Moshi) :
  JsonAdapter<EidAccessRightsDto>() {
  /**
   * The index order here must match the branches in fromJson: 0 is effective, 1 is optional, 2 is
   * required.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("effective", "optional",
      "required")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "effective")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EidAccessRightsDto").append(')') }

  override fun fromJson(reader: JsonReader): EidAccessRightsDto {
    // A missing key leaves its field null, so an empty object yields a DTO with all three fields
    // null.
    var effective: Array<String>? = null
    var optional: Array<String>? = null
    var required: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for an unknown key, which is skipped with its value so extra keys do
      // not fail parsing. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> effective = nullableArrayOfStringAdapter.fromJson(reader)
        1 -> optional = nullableArrayOfStringAdapter.fromJson(reader)
        2 -> required = nullableArrayOfStringAdapter.fromJson(reader)
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    return EidAccessRightsDto(
        effective = effective,
        optional = optional,
        required = required
    )
  }

  override fun toJson(writer: JsonWriter, value: EidAccessRightsDto?) {
    // A null DTO is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("effective")
    nullableArrayOfStringAdapter.toJson(writer, value.effective)
    writer.name("optional")
    nullableArrayOfStringAdapter.toJson(writer, value.optional)
    writer.name("required")
    nullableArrayOfStringAdapter.toJson(writer, value.required)
    writer.endObject()
  }
}
