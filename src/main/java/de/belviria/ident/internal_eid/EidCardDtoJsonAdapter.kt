/*
 * Reads and writes an EidCardDto as a JSON object with three required members: two booleans and
 * one integer. The Moshi instance passed in supplies a boolean adapter and an int adapter once, at
 * construction. fromJson matches each name against a prebuilt options table and hands its value to
 * one of those adapters. It builds the DTO only after the whole object has been read. toJson
 * writes the same three names in a fixed order.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EidCardDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EidCardDto>() {
  /**
   * The position of each name here is the case number that fromJson matches on, so reordering this
   * list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inoperative", "deactivated",
      "retryCounter")

  /**
   * This one adapter serves both boolean members, inoperative and deactivated.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "inoperative")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "retryCounter")

  /**
   * The capacity of 32 is the exact length of the result: 21 characters for the prefix, 10 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EidCardDto").append(')') }

  override fun fromJson(reader: JsonReader): EidCardDto {
    // The locals start as null so an absent member can be told apart from a present one. An
    // explicit JSON null throws at once through unexpectedNull, while an absent member throws
    // missingProperty after the loop.
    var inoperative: Boolean? = null
    var deactivated: Boolean? = null
    var retryCounter: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a name appears twice, the later value overwrites the earlier one.
          inoperative = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inoperative",
              "inoperative", reader)
        }
        1 -> {
          deactivated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deactivated",
              "deactivated", reader)
        }
        2 -> {
          retryCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryCounter",
              "retryCounter", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When selectName returns -1 the name is not consumed, so both the name and its value
          // must be skipped before the loop reads the next member.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required members are checked only here. For example, {"inoperative":false,"retryCounter":3}
    // fails with missingProperty for deactivated.
    return EidCardDto(
        inoperative = inoperative ?: throw Util.missingProperty("inoperative", "inoperative",
            reader),
        deactivated = deactivated ?: throw Util.missingProperty("deactivated", "deactivated",
            reader),
        retryCounter = retryCounter ?: throw Util.missingProperty("retryCounter", "retryCounter",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EidCardDto?) {
    // A null top-level value is rejected here, so writing null requires the nullSafe wrapper named
    // in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inoperative")
    booleanAdapter.toJson(writer, value_.inoperative)
    writer.name("deactivated")
    booleanAdapter.toJson(writer, value_.deactivated)
    writer.name("retryCounter")
    intAdapter.toJson(writer, value_.retryCounter)
    writer.endObject()
  }
}
