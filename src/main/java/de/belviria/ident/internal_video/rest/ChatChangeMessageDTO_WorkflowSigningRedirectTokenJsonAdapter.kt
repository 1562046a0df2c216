/*
 * Reads and writes ChatChangeMessageDTO.WorkflowSigningRedirectToken as a JSON object whose only
 * key, "pi_signingRedirectToken", carries the signingRedirectToken string. Parsing loops over
 * keys, keeps the last matching value and rejects both a JSON null and a missing key; writing
 * emits that one key.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatChangeMessageDTO_WorkflowSigningRedirectTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatChangeMessageDTO.WorkflowSigningRedirectToken>() {
  /**
   * Lets selectName match each key against this prepared list and return its index (0 here), or -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pi_signingRedirectToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "signingRedirectToken")

  /**
   * 71 is the exact length: 21 for "GeneratedJsonAdapter(", 49 for the type name, 1 for ")".
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("ChatChangeMessageDTO.WorkflowSigningRedirectToken").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatChangeMessageDTO.WorkflowSigningRedirectToken {
    var signingRedirectToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The adapter is non-null: an empty string is accepted, and only a JSON null is
          // rejected.
          signingRedirectToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "signingRedirectToken", "pi_signingRedirectToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Must run before the object is built, so the reader is left just past this object for
    // whatever parses the surrounding JSON.
    reader.endObject()
    return ChatChangeMessageDTO.WorkflowSigningRedirectToken(
        signingRedirectToken = signingRedirectToken ?: throw
            Util.missingProperty("signingRedirectToken", "pi_signingRedirectToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ChatChangeMessageDTO.WorkflowSigningRedirectToken?) {
    // Null input throws; callers that need null output have to wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pi_signingRedirectToken")
    stringAdapter.toJson(writer, value_.signingRedirectToken)
    writer.endObject()
  }
}
