/*
 * Converts MachinePhaseGeneralFeaturesDTO to and from a JSON object with a single "mrz" key. The
 * value of that key is handed to the Moshi adapter for MrzDTO. Reading and writing share only the
 * options table and that nested adapter, and both are built once in the constructor.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MachinePhaseGeneralFeaturesDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MachinePhaseGeneralFeaturesDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mrz")

  private val nullableMrzDTOAdapter: JsonAdapter<MrzDTO?> = moshi.adapter(MrzDTO::class.java,
      emptySet(), "mrz")

  /**
   * The capacity of 52 is the exact length of the result: 21 characters for the prefix, 30 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MachinePhaseGeneralFeaturesDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): MachinePhaseGeneralFeaturesDTO {
    // Stays null when the key is absent or holds JSON null, and a repeated key keeps its last
    // value.
    var mrz: MrzDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mrz = nullableMrzDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MachinePhaseGeneralFeaturesDTO(
        mrz = mrz
    )
  }

  override fun toJson(writer: JsonWriter, value_: MachinePhaseGeneralFeaturesDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mrz")
    nullableMrzDTOAdapter.toJson(writer, value_.mrz)
    writer.endObject()
  }
}
