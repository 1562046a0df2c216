/*
 * Converts ICE-candidate messages between JSON and CandidateDataDTO with Moshi. fromJson matches
 * "type" and "candidate" in any order and skips unknown names. It throws on a JSON null and on a
 * missing candidate. The mask in mask0 then chooses between the plain constructor and the cached
 * reflective one that fills in the default type. toJson writes type, followed by the nested
 * candidate object.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CandidateDataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CandidateDataDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "candidate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * The adapter is looked up with the JsonEscaped qualifier, matching the annotation on the
   * candidate property. The nested object therefore goes through whatever adapter this Moshi
   * instance binds to that qualifier, not the plain one. Moshi throws while building this adapter
   * if it finds none.
   */
  private val candidateDataCandidateDTOAtJsonEscapedAdapter:
      JsonAdapter<CandidateDataDTO.CandidateDataCandidateDTO> =
      moshi.adapter(CandidateDataDTO.CandidateDataCandidateDTO::class.java,
      setOf(JsonEscaped()), "candidate")

  @Volatile
  private var constructorRef: Constructor<CandidateDataDTO>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CandidateDataDTO)"

  override fun fromJson(reader: JsonReader): CandidateDataDTO {
    var type: String? = null
    var candidate: CandidateDataDTO.CandidateDataCandidateDTO? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // The nested object is parsed by the qualified adapter. An explicit JSON null here throws
        // instead of being treated as absent, and the mask is left unchanged because candidate has
        // no default.
        1 -> candidate =
            this.candidateDataCandidateDTOAtJsonEscapedAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("candidate", "candidate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means "type" was present. For example, {"candidate":{...}} alone keeps mask0 at -1, so
    // the reflective path supplies type "candidate".
    if (mask0 == 0xfffffffe.toInt()) {
      return CandidateDataDTO(
          type = type!!,
          candidate = candidate ?: throw Util.missingProperty("candidate", "candidate", reader)
      )
    } else {
      val localConstructorRef = this.constructorRef ?:
          CandidateDataDTO::class.java.getDeclaredConstructor(String::class.java,
              CandidateDataDTO.CandidateDataCandidateDTO::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructorRef.newInstance(
          type,
          candidate ?: throw Util.missingProperty("candidate", "candidate", reader),
          mask0, 
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CandidateDataDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("candidate")
    // Writing also goes through the qualified adapter, so the output mirrors how fromJson reads
    // the field.
    this.candidateDataCandidateDTOAtJsonEscapedAdapter.toJson(writer, value_.candidate)
    writer.endObject()
  }
}
