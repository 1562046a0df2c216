/*
 * Converts Parameter to and from a JSON object with the keys sspList and uploadPath. Reading walks
 * the object once and sends each key, by its index in options, to a delegate adapter. Unknown keys
 * are skipped. The Parameter is built only after endObject, so an absent key fails there, while an
 * explicit null fails at its own key. Writing always emits both keys in the same fixed order.
 */
package de.belviria.ident.internal_autoid.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.rest.SelfServicePhotoDto

/**
 * _This code is automatically generated._
 *
 * When compiled and using the [JsonClass](com.squareup.moshi.JsonClass) annotation,
 * an adapter for the [Parameter] can be generated.
 */
internal class ParameterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Parameter>() {
  /**
   * Order matters here: selectName returns 0 for sspList and 1 for uploadPath, which matches the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sspList","uploadPath")

  private val listOfSelfServicePhotoDtoAdapter: JsonAdapter<List<SelfServicePhotoDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SelfServicePhotoDto::class.java), emptySet(), "sspList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uploadPath")

  override fun toString(): String = "GeneratedJsonAdapter(Parameter)"

  override fun fromJson(reader: JsonReader): Parameter {
    var sspList: List<SelfServicePhotoDto>? = null
    var uploadPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sspList = listOfSelfServicePhotoDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sspList", "sspList", reader)
        1 -> uploadPath = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uploadPath", "uploadPath", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned; for example, an extra key "x":
          // [1,2] is consumed whole and the loop moves on to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Parameter(
        sspList = sspList ?: throw Util.missingProperty("sspList", "sspList", reader),
        uploadPath = uploadPath ?: throw Util.missingProperty("uploadPath", "uploadPath", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Parameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sspList")
    listOfSelfServicePhotoDtoAdapter.toJson(writer, value_.sspList)
    writer.name("uploadPath")
    stringAdapter.toJson(writer, value_.uploadPath)
    writer.endObject()
  }
}
