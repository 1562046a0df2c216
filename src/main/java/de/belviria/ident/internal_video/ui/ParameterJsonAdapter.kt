/*
 * Reads and writes Parameter as a JSON object with the keys sspList and uploadPath, passing each
 * value to an adapter taken once from the Moshi instance. Reading accepts the keys in any order
 * and skips unknown ones; writing always emits both keys in that order.
 */
package de.belviria.ident.internal_video.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.rest.SelfServicePhotoDto

class ParameterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Parameter>() {
  /**
   * selectName returns the position in this list: 0 is sspList, 1 is uploadPath, and -1 is any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sspList", "uploadPath")

  private val listOfSelfServicePhotoDtoAdapter: JsonAdapter<List<SelfServicePhotoDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelfServicePhotoDto::class.java),
      emptySet(), "sspList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uploadPath")

  /**
   * 31 is the exact length of the built text, GeneratedJsonAdapter(Parameter).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Parameter").append(')')
  }

  override fun fromJson(reader: JsonReader): Parameter {
    reader.beginObject()
    var sspList: List<SelfServicePhotoDto>? = null
    var uploadPath: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null for either key
      // fails at once with unexpectedNull.
      when (reader.selectName(options)) {
        0 -> sspList = listOfSelfServicePhotoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sspList",
            "sspList", reader)
        1 -> uploadPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadPath",
            "uploadPath", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is detected only here, after the whole object has been read, and raises
    // missingProperty.
    return Parameter(
        sspList = sspList ?: throw Util.missingProperty("sspList", "sspList", reader),
        uploadPath = uploadPath ?: throw Util.missingProperty("uploadPath", "uploadPath",
            reader)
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
