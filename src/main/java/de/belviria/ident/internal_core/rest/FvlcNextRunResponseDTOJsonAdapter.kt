/*
 * Converts FvlcNextRunResponseDTO to and from a JSON object with Moshi. fromJson reads keys in any
 * order, matching names through the options table, and builds the DTO only after the object
 * closes. Both integer ids must be present and non-null, while userStepStatusCode may be missing
 * or null. toJson writes the three names in a fixed order, whatever order the input used.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FvlcNextRunResponseDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<FvlcNextRunResponseDTO>() {
    /**
     * The position of each name is the index that selectName returns, so this list must stay
     * aligned with branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sequenceMediaRecordId",
            "referenceImageMediaRecordId", "userStepStatusCode")

    /**
     * The primitive int adapter backs both ids; the field-name argument only labels error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sequenceMediaRecordId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "userStepStatusCode")

    public override fun fromJson(reader: JsonReader): FvlcNextRunResponseDTO? {
        var sequenceMediaRecordId: Int? = null
        var referenceImageMediaRecordId: Int? = null
        var userStepStatusCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id is rejected here, so a null local later can only mean the key never
                // appeared.
                0 -> sequenceMediaRecordId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sequenceMediaRecordId", "sequenceMediaRecordId",
                                reader)
                1 -> referenceImageMediaRecordId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("referenceImageMediaRecordId",
                                "referenceImageMediaRecordId", reader)
                // Null and absent both leave userStepStatusCode null; a repeated key keeps the
                // last value read.
                2 -> userStepStatusCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any id still null at this point was never in the object and is reported through
        // missingProperty.
        return FvlcNextRunResponseDTO(
                sequenceMediaRecordId = sequenceMediaRecordId ?: throw
                        Util.missingProperty("sequenceMediaRecordId", "sequenceMediaRecordId",
                                reader),
                referenceImageMediaRecordId = referenceImageMediaRecordId ?: throw
                        Util.missingProperty("referenceImageMediaRecordId",
                                "referenceImageMediaRecordId", reader),
                userStepStatusCode = userStepStatusCode
        )
    }

    /**
     * Keys are written in a fixed order regardless of the order in which they were read.
     */
    public override fun toJson(writer: JsonWriter, value_: FvlcNextRunResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sequenceMediaRecordId")
        intAdapter.toJson(writer, value_.sequenceMediaRecordId)
        writer.name("referenceImageMediaRecordId")
        intAdapter.toJson(writer, value_.referenceImageMediaRecordId)
        writer.name("userStepStatusCode")
        nullableStringAdapter.toJson(writer, value_.userStepStatusCode)
        writer.endObject()
    }

    public override fun toString(): String =
            buildString(44) {
                append("GeneratedJsonAdapter(")
                append("FvlcNextRunResponseDTO")
                append(')')
            }
}
