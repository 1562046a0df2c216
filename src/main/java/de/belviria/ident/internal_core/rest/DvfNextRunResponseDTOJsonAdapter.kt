/*
 * Converts between JSON and DvfNextRunResponseDTO, with a required integer sequenceMediaRecordId
 * and an optional string userStepStatusCode. fromJson collects both values into local variables
 * while scanning keys. It builds the DTO after endObject, so the required-field check runs only
 * once the whole object is read. toJson writes both keys in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DvfNextRunResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DvfNextRunResponseDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sequenceMediaRecordId", "userStepStatusCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "sequenceMediaRecordId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "userStepStatusCode")

    override fun fromJson(reader: JsonReader): DvfNextRunResponseDTO {
        // Declared as Int? so that a key not yet seen can be told apart from any real number,
        // including 0.
        var sequenceMediaRecordId: Int? = null
        var userStepStatusCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sequenceMediaRecordId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sequenceMediaRecordId",
                        "sequenceMediaRecordId", reader)
                // A null or absent value leaves userStepStatusCode null, and no error is raised
                // for this key.
                1 -> userStepStatusCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"userStepStatusCode":"X"} the id is still null here, so a missing-property
        // error is thrown rather than defaulting to 0.
        return DvfNextRunResponseDTO(
            sequenceMediaRecordId = sequenceMediaRecordId
                ?: throw Util.missingProperty("sequenceMediaRecordId",
                    "sequenceMediaRecordId", reader),
            userStepStatusCode = userStepStatusCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: DvfNextRunResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sequenceMediaRecordId")
        intAdapter.toJson(writer, value_.sequenceMediaRecordId)
        writer.name("userStepStatusCode")
        nullableStringAdapter.toJson(writer, value_.userStepStatusCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DvfNextRunResponseDTO").append(')')
    }
}
