/*
 * Converts VideoConnectionQualityDTO to and from a JSON object whose one known key,
 * videoConnectionQuality, carries a VideoConnectionQualityDataDTO handled by a delegate adapter.
 * The DTO's field has a default, so fromJson records in a bitmask whether the key appeared. It
 * then picks either the plain constructor or Kotlin's synthetic defaults constructor, which it
 * looks up by reflection and caches.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
        "ktlint:no-multi-spaces",
        "ktlint:final-newline",
        "DEPRECATION",
        "KDocUnresolvedReference",
        "KotlinRedundantDiagnosticSuppress",
        "SpellCheckingInspection")
@OptIn(ExperimentalStdlibApi::class)
internal class VideoConnectionQualityDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoConnectionQualityDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "videoConnectionQuality")

  private val dataAdapter: JsonAdapter<VideoConnectionQualityDataDTO> = moshi.adapter(
      VideoConnectionQualityDataDTO::class.java,
      emptySet(),
      "data")

  override fun toString(): String =
      buildString(47) {
        append("GeneratedJsonAdapter(").append("VideoConnectionQualityDTO").append(')')
      }

  /**
   * Volatile, so a constructor cached by one thread is visible to others; a race between threads
   * at most repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VideoConnectionQualityDTO>? = null

  override fun fromJson(reader: JsonReader): VideoConnectionQualityDTO {
    reader.beginObject()
    var data: VideoConnectionQualityDataDTO? = null
    // A set bit 0 means data was never read and should take its default; -1 starts with every bit
    // set.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means the key was present, even with a JSON null value, so the plain
    // constructor suffices. For {} the mask stays -1 and the reflective path runs.
    if (mask0 == -2) return VideoConnectionQualityDTO(
      data = data ,
    )
    
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<VideoConnectionQualityDTO> = this.constructorRef ?:
        VideoConnectionQualityDTO::class.java.getDeclaredConstructor(
        VideoConnectionQualityDataDTO::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask makes the synthetic constructor use data's declared default, and the trailing null
    // fills its marker parameter.
    return localConstructor.newInstance(
      data,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }


  override fun toJson(writer: JsonWriter, value_: VideoConnectionQualityDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoConnectionQuality")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
