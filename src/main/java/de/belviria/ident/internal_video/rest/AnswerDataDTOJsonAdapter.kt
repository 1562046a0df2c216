/*
 * Converts the offer reply between JSON and AnswerDataDTO with Moshi. fromJson reads "type" and
 * "sdp" in any order and skips other names. It then uses a bit mask to pick a constructor: the
 * plain one when "type" was read, otherwise a cached reflective one that lets "type" take its
 * default. toJson writes type, then sdp.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnswerDataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerDataDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "sdp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<AnswerDataDTO>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AnswerDataDTO)"

  override fun fromJson(reader: JsonReader): AnswerDataDTO {
    var type: String? = null
    var sdp: String? = null
    // Bit 0 set means "type" still needs its default. The value -1 starts with every bit set, and
    // reading "type" clears bit 0 (-1 and 0xfffffffe gives -2).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> sdp = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdp", "sdp",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"sdp":"v=0"} leaves mask0 at -1, not -2, so the else branch builds the object with
    // type "answer".
    if (mask0 == 0xfffffffe.toInt()) {
      return AnswerDataDTO(
          type = type!!,
          sdp = sdp ?: throw Util.missingProperty("sdp", "sdp", reader)
      )
    } else {
      // The lookup runs once and is then reused. The trailing int and marker parameters carry the
      // mask into the constructor that applies defaults.
      val localConstructorRef = this.constructorRef ?: AnswerDataDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructorRef.newInstance(
          type,
          sdp ?: throw Util.missingProperty("sdp", "sdp", reader),
          mask0, 
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnswerDataDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("sdp")
    this.stringAdapter.toJson(writer, value_.sdp)
    writer.endObject()
  }
}
