/*
 * Converts ResultData to and from a JSON object with the keys locoKey, docField and displayIndex.
 * Both string fields share one String adapter and displayIndex uses the Int adapter, each obtained
 * from the Moshi instance at construction. Reading fills nullable locals as keys arrive in any
 * order. Unknown keys are skipped, and a later duplicate key overwrites the earlier value. The
 * object is built only after endObject, where an absent key raises missingProperty. Writing emits
 * the three keys in a fixed order.
 */
package de.belviria.ident.internal_autoid.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * _This code is automatically generated._
 *
 * When compiled and using the [JsonClass](com.squareup.moshi.JsonClass) annotation,
 * an adapter for the [ResultData] can be generated.
 */
internal class ResultDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResultData>() {
  /**
   * The positions 0, 1 and 2 here are the cases that the when in fromJson dispatches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locoKey","docField",
      "displayIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locoKey")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "displayIndex")

  override fun toString(): String = "GeneratedJsonAdapter(ResultData)"

  override fun fromJson(reader: JsonReader): ResultData {
    var locoKey: String? = null
    var docField: String? = null
    var displayIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locoKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locoKey", "locoKey", reader)
        1 -> docField = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("docField", "docField", reader)
        // A JSON null for displayIndex is rejected here rather than defaulting to zero, because
        // the field is a non-null Int.
        2 -> displayIndex = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayIndex", "displayIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResultData(
        locoKey = locoKey ?: throw Util.missingProperty("locoKey", "locoKey", reader),
        docField = docField ?: throw Util.missingProperty("docField", "docField", reader),
        displayIndex = displayIndex ?: throw Util.missingProperty("displayIndex", "displayIndex",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResultData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locoKey")
    stringAdapter.toJson(writer, value_.locoKey)
    writer.name("docField")
    stringAdapter.toJson(writer, value_.docField)
    writer.name("displayIndex")
    intAdapter.toJson(writer, value_.displayIndex)
    writer.endObject()
  }
}
