/*
 * Reads and writes VideoChatDTO as a JSON object holding one boolean, captureUserFacePhoto, and
 * leaves the boolean itself to an adapter obtained from Moshi. fromJson keeps the last value seen
 * for that key, skips every other key, and builds the DTO once the object is closed. toJson writes
 * the same single key back.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
        "ktlint:no-multi-spaces",
        "ktlint:final-newline",
        "DEPRECATION",
        "KDocUnresolvedReference",
        "KotlinRedundantDiagnosticSuppress",
        "SpellCheckingInspection")
@OptIn(ExperimentalStdlibApi::class)
internal class VideoChatDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoChatDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "captureUserFacePhoto")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java,
      emptySet(),
      "captureUserFacePhoto")

  /**
   * 34 is 21 prefix characters, plus 12 for the type name, plus the closing parenthesis.
   */
  override fun toString(): String =
      buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoChatDTO").append(')')
      }


  /**
   * A JSON null fails at once with unexpectedNull, and an absent key fails after the object is
   * read with missingProperty. For example, {} throws, while {"captureUserFacePhoto":true,"x":1}
   * yields true.
   */
  override fun fromJson(reader: JsonReader): VideoChatDTO {
    reader.beginObject()
    var captureUserFacePhoto: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> captureUserFacePhoto = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("captureUserFacePhoto", "captureUserFacePhoto", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoChatDTO(
      captureUserFacePhoto = if (captureUserFacePhoto != null) {
        captureUserFacePhoto
      } else {
        throw Util.missingProperty(
            "captureUserFacePhoto",
            "captureUserFacePhoto",
            reader,
        )
      },
    )
  }


  override fun toJson(writer: JsonWriter, value_: VideoChatDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("captureUserFacePhoto")
    booleanAdapter.toJson(writer, value_.captureUserFacePhoto)
    writer.endObject()
  }
}
