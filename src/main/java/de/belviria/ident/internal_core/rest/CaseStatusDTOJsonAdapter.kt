/*
 * Converts CaseStatusDTO to and from a JSON object with Moshi. fromJson walks the object's keys,
 * matches each against the options table by index, and hands its value to the delegate adapter for
 * that field's type. It skips unknown keys and leaves fields null when their keys are absent.
 * toJson writes all five keys in a fixed order, delegating each value the same way. How null
 * values appear in the output depends on the writer's serializeNulls setting.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CaseStatusDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CaseStatusDTO>() {
  /**
   * The position of each name here is the index selectName returns. It must line up with the when
   * branches in fromJson, from buttonText at 0 to subStatusCode at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonText", "displayText",
      "uploadStatusText", "statusCode", "subStatusCode")

  /**
   * One nullable String adapter serves all three text fields: buttonText, displayText and
   * uploadStatusText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buttonText")

  private val nullableStatusCodeDTOAdapter: JsonAdapter<StatusCodeDTO?> =
      moshi.adapter(StatusCodeDTO::class.java, emptySet(), "statusCode")

  private val nullableSubStatusCodeDTOAdapter: JsonAdapter<SubStatusCodeDTO?> =
      moshi.adapter(SubStatusCodeDTO::class.java, emptySet(), "subStatusCode")

  /**
   * The capacity fits the text exactly: "GeneratedJsonAdapter(" is 21 characters, "CaseStatusDTO"
   * is 13 and ")" is 1, for 35.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CaseStatusDTO").append(')') }

  override fun fromJson(reader: JsonReader): CaseStatusDTO? {
    var buttonText: String? = null
    var displayText: String? = null
    var uploadStatusText: String? = null
    var statusCode: StatusCodeDTO? = null
    var subStatusCode: SubStatusCodeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> buttonText = nullableStringAdapter.fromJson(reader)
        1 -> displayText = nullableStringAdapter.fromJson(reader)
        2 -> uploadStatusText = nullableStringAdapter.fromJson(reader)
        3 -> statusCode = nullableStatusCodeDTOAdapter.fromJson(reader)
        4 -> subStatusCode = nullableSubStatusCodeDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, its last value wins. A JSON null and a missing key both end up as null
    // here, so the two cases cannot be told apart afterwards.
    return CaseStatusDTO(
        buttonText = buttonText,
        displayText = displayText,
        uploadStatusText = uploadStatusText,
        statusCode = statusCode,
        subStatusCode = subStatusCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: CaseStatusDTO?) {
    // A null value cannot be written as an object, so it fails here unless the adapter is wrapped
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("displayText")
    nullableStringAdapter.toJson(writer, value_.displayText)
    writer.name("uploadStatusText")
    nullableStringAdapter.toJson(writer, value_.uploadStatusText)
    writer.name("statusCode")
    nullableStatusCodeDTOAdapter.toJson(writer, value_.statusCode)
    writer.name("subStatusCode")
    nullableSubStatusCodeDTOAdapter.toJson(writer, value_.subStatusCode)
    writer.endObject()
  }
}
