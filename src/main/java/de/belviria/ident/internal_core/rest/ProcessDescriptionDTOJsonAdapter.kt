/*
 * Converts process descriptions between JSON and ProcessDescriptionDTO with Moshi, reusing four
 * nested adapters built in the constructor. Every property is nullable, so reading never fails on
 * a missing or null field: absent keys stay null, and the primary constructor builds the object.
 * Writing emits all six names in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi JSON adapter for [ProcessDescriptionDTO].
 *
 * This adapter handles the serialization and deserialization of the process description
 * object to and from JSON.
 *
 * @param moshi The [Moshi] instance used to create nested adapters.
 */
class ProcessDescriptionDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProcessDescriptionDTO>() {
  /**
   * Indices returned by selectName follow this order; the wire key is "subtitles" while the
   * property is named subtitle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitles",
      "continueButton",
      "legalInfo",
      "faqLink",
      "additionalInfo"
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(
          Types.newParameterizedType(
          List::class.java,
          String::class.java
      ), emptySet(), "subtitle")

  /**
   * Serves both continueButton and faqLink, which share the InteractionDTO type.
   */
  private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
      moshi.adapter(InteractionDTO::class.java, emptySet(), "continueButton")

  private val nullableLegalInfoDTOAdapter: JsonAdapter<LegalInfoDTO?> =
      moshi.adapter(LegalInfoDTO::class.java, emptySet(), "legalInfo")

  override fun toString(): String {
    // 43 is the exact length: a 21-character prefix, a 21-character class name and the closing
    // parenthesis.
    return buildString(43) { append("GeneratedJsonAdapter(").append("ProcessDescriptionDTO").append(')') }
        .toString()
  }

  override fun fromJson(reader: JsonReader): ProcessDescriptionDTO {
    var title: String? = null
    var subtitle: List<String>? = null
    var continueButton: InteractionDTO? = null
    var legalInfo: LegalInfoDTO? = null
    var faqLink: InteractionDTO? = null
    var additionalInfo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and both an explicit null and a missing key
      // leave the property null.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subtitle = nullableListOfStringAdapter.fromJson(reader)
        2 -> continueButton = nullableInteractionDTOAdapter.fromJson(reader)
        3 -> legalInfo = nullableLegalInfoDTOAdapter.fromJson(reader)
        4 -> faqLink = nullableInteractionDTOAdapter.fromJson(reader)
        5 -> additionalInfo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ProcessDescriptionDTO declares no default values, so no mask or reflective constructor is
    // needed and every property is passed straight through.
    return ProcessDescriptionDTO(
        title,
        subtitle,
        continueButton,
        legalInfo,
        faqLink,
        additionalInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProcessDescriptionDTO?) {
    // Only the outer value must be non-null; null properties go to their nullable adapters.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitles")
    nullableListOfStringAdapter.toJson(writer, value_.subtitle)
    writer.name("continueButton")
    nullableInteractionDTOAdapter.toJson(writer, value_.continueButton)
    writer.name("legalInfo")
    nullableLegalInfoDTOAdapter.toJson(writer, value_.legalInfo)
    writer.name("faqLink")
    nullableInteractionDTOAdapter.toJson(writer, value_.faqLink)
    writer.name("additionalInfo")
    nullableStringAdapter.toJson(writer, value_.additionalInfo)
    writer.endObject()
  }
}
