/*
 * Converts MakeupRoomDTO to and from a JSON object with four nullable keys. fromJson matches each
 * name against a prebuilt options table, fills local variables and builds the object only at the
 * end. toJson writes the keys back in the same fixed order. legalTerms and videoRecord share one
 * InteractionDTO adapter, while each of the other keys uses its own nested Moshi adapter.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MakeupRoomDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MakeupRoomDTO>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the when
   * branches in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("legalNote", "legalTerms",
      "videoRecord", "videoRecordTerms")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "legalNote")

  private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
      moshi.adapter(InteractionDTO::class.java, emptySet(), "legalTerms")

  private val nullableVideoRecordTermsDTOAdapter: JsonAdapter<VideoRecordTermsDTO?> =
      moshi.adapter(VideoRecordTermsDTO::class.java, emptySet(), "videoRecordTerms")

  /**
   * The capacity of 35 is the exact length of the result: 21 characters for the prefix, 13 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MakeupRoomDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): MakeupRoomDTO {
    // A key that is absent leaves its variable null, and a key that appears twice keeps its last
    // value.
    var legalNote: String? = null
    var legalTerms: InteractionDTO? = null
    var videoRecord: InteractionDTO? = null
    var videoRecordTerms: VideoRecordTermsDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> legalNote = nullableStringAdapter.fromJson(reader)
        1 -> legalTerms = nullableInteractionDTOAdapter.fromJson(reader)
        2 -> videoRecord = nullableInteractionDTOAdapter.fromJson(reader)
        3 -> videoRecordTerms = nullableVideoRecordTermsDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MakeupRoomDTO(
        legalNote = legalNote,
        legalTerms = legalTerms,
        videoRecord = videoRecord,
        videoRecordTerms = videoRecordTerms
    )
  }

  override fun toJson(writer: JsonWriter, value_: MakeupRoomDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null, and whether a null pair actually appears
    // in the output depends on the writer's serializeNulls setting.
    writer.name("legalNote")
    nullableStringAdapter.toJson(writer, value_.legalNote)
    writer.name("legalTerms")
    nullableInteractionDTOAdapter.toJson(writer, value_.legalTerms)
    writer.name("videoRecord")
    nullableInteractionDTOAdapter.toJson(writer, value_.videoRecord)
    writer.name("videoRecordTerms")
    nullableVideoRecordTermsDTOAdapter.toJson(writer, value_.videoRecordTerms)
    writer.endObject()
  }
}
