/*
 * Converts UserSelfAssessmentModuleDTO to and from a JSON object with the keys title, createUsa,
 * getUsa and documentData, using Moshi's streaming reader and writer. fromJson matches each key
 * against the prebuilt options table. It hands the value to either a String adapter or one
 * UserSelfAssessmentDTO adapter that all three nested fields share. It builds the DTO only after
 * the whole object is consumed. toJson writes the four fields back under the same keys, in the
 * same fixed order.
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
internal class UserSelfAssessmentModuleDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSelfAssessmentModuleDTO>() {

  /**
   * The position of each key here is the index that selectName returns in fromJson: title 0,
   * createUsa 1, getUsa 2, documentData 3. Reordering this list without the when branches would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "createUsa",
      "getUsa",
      "documentData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "title")

  private val userSelfAssessmentDTOAdapter: JsonAdapter<UserSelfAssessmentDTO> =
      moshi.adapter(
          UserSelfAssessmentDTO::class.java,
          emptySet(),
          "userSelfAssessmentCreate")

  /**
   * The capacity of 49 is exactly the result's length: 21 characters of prefix, 27 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String =
      buildString(49) {
        append("GeneratedJsonAdapter(").append("UserSelfAssessmentModuleDTO").append(')')
      }


  /**
   * Keys may arrive in any order, a repeated key overwrites the earlier value, and unknown keys
   * are skipped. An explicit JSON null for a known key throws at once. A key that never appears
   * throws only after endObject, so no partly filled DTO is ever returned.
   */
  override fun fromJson(reader: JsonReader): UserSelfAssessmentModuleDTO {
    reader.beginObject()
    var title: String? = null
    var createUsa: UserSelfAssessmentDTO? = null
    var getUsa: UserSelfAssessmentDTO? = null
    var documentData: UserSelfAssessmentDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> createUsa = userSelfAssessmentDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userSelfAssessmentCreate", "createUsa", reader)
        2 -> getUsa = userSelfAssessmentDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userSelfAssessmentGet", "getUsa", reader)
        3 -> documentData = userSelfAssessmentDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userSelfAssessmentDocumentData", "documentData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required and has no default, so the first absent one, checked in the order
    // title, create, get, document data, raises missingProperty.
    return UserSelfAssessmentModuleDTO(
        title = if (title != null) {
          title
        } else {
          throw Util.missingProperty("title", "title", reader)
        },
        userSelfAssessmentCreate = if (createUsa != null) {
          createUsa
        } else {
          throw Util.missingProperty("userSelfAssessmentCreate", "createUsa", reader)
        },
        userSelfAssessmentGet = if (getUsa != null) {
          getUsa
        } else {
          throw Util.missingProperty("userSelfAssessmentGet", "getUsa", reader)
        },
        userSelfAssessmentDocumentData = if (documentData != null) {
          documentData
        } else {
          throw Util.missingProperty(
              "userSelfAssessmentDocumentData",
              "documentData",
              reader,
          )
        },
    )
  }


  /**
   * Always writes all four keys in options order. A null DTO is rejected rather than written as
   * JSON null, so callers that need nulls must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserSelfAssessmentModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("createUsa")
    userSelfAssessmentDTOAdapter.toJson(writer, value_.userSelfAssessmentCreate)
    writer.name("getUsa")
    userSelfAssessmentDTOAdapter.toJson(writer, value_.userSelfAssessmentGet)
    writer.name("documentData")
    userSelfAssessmentDTOAdapter.toJson(writer, value_.userSelfAssessmentDocumentData)
    writer.endObject()
  }
}
