/*
 * Converts EidCertificateDto to and from a JSON object. fromJson walks the object once, matches
 * each name to its position in the options table and stores each value in a nullable local. The
 * six string members must be present with non-null values. Validity is passed through as whatever
 * the nested adapter returns. toJson writes all seven names in constructor order. Both adapters
 * come from the Moshi instance once, at construction, and are reused on every call.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EidCertificateDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EidCertificateDto>() {
  /**
   * The position of each name is the branch number in fromJson, from 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("issuerName", "issuerUrl",
      "subjectName", "subjectUrl", "termsOfUsage", "purpose", "validity")

  /**
   * This single adapter serves all six string members.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "issuerName")

  /**
   * This adapter is typed as nullable because validity is optional, and fromJson applies no
   * unexpectedNull check to it.
   */
  private val validityAdapter: JsonAdapter<EidValidityDto?> =
      moshi.adapter(EidValidityDto::class.java, emptySet(), "validity")

  /**
   * The capacity of 39 is 21 characters for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EidCertificateDto").append(')') }

  override fun fromJson(reader: JsonReader): EidCertificateDto {
    var issuerName: String? = null
    var issuerUrl: String? = null
    var subjectName: String? = null
    var subjectUrl: String? = null
    var termsOfUsage: String? = null
    var purpose: String? = null
    // Unlike the string locals, this one may stay null through to the result without throwing.
    var validity: EidValidityDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          issuerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuerName",
              "issuerName", reader)
        }
        1 -> {
          issuerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuerUrl",
              "issuerUrl", reader)
        }
        2 -> {
          subjectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectName",
              "subjectName", reader)
        }
        3 -> {
          subjectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectUrl",
              "subjectUrl", reader)
        }
        4 -> {
          termsOfUsage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "termsOfUsage", "termsOfUsage", reader)
        }
        5 -> {
          purpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose", "purpose",
              reader)
        }
        6 -> {
          // There is no null check here, so an explicit JSON null and an absent member both
          // produce a null validity.
          validity = validityAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Because selectName leaves an unmatched name unconsumed, the name and then its value
          // are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object lacking "purpose" throws missingProperty naming purpose even when all
    // other members are present, whereas a missing validity is accepted.
    return EidCertificateDto(
        issuerName = issuerName ?: throw Util.missingProperty("issuerName", "issuerName", reader),
        issuerUrl = issuerUrl ?: throw Util.missingProperty("issuerUrl", "issuerUrl", reader),
        subjectName = subjectName ?: throw Util.missingProperty("subjectName", "subjectName",
            reader),
        subjectUrl = subjectUrl ?: throw Util.missingProperty("subjectUrl", "subjectUrl", reader),
        termsOfUsage = termsOfUsage ?: throw Util.missingProperty("termsOfUsage", "termsOfUsage",
            reader),
        purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
        validity = validity
    )
  }

  override fun toJson(writer: JsonWriter, value_: EidCertificateDto?) {
    // A null top-level value is rejected; writing null goes through a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("issuerName")
    stringAdapter.toJson(writer, value_.issuerName)
    writer.name("issuerUrl")
    stringAdapter.toJson(writer, value_.issuerUrl)
    writer.name("subjectName")
    stringAdapter.toJson(writer, value_.subjectName)
    writer.name("subjectUrl")
    stringAdapter.toJson(writer, value_.subjectUrl)
    writer.name("termsOfUsage")
    stringAdapter.toJson(writer, value_.termsOfUsage)
    writer.name("purpose")
    stringAdapter.toJson(writer, value_.purpose)
    // The validity name is always written, and its possibly null value is left to the nested
    // adapter.
    writer.name("validity")
    validityAdapter.toJson(writer, value_.validity)
    writer.endObject()
  }
}
