/*
 * Converts JSON objects to and from CandidateDataDTO.CandidateDataCandidateDTO using Moshi. Both
 * keys, "candidate" (a string) and "sdpMLineIndex" (an int), are required. Their value adapters
 * are fetched from the Moshi instance once, at construction, and reused on every call. Reading
 * matches each key against the options table and hands the value to the matching adapter. Writing
 * always emits both keys in a fixed order.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CandidateDataDTO_CandidateDataCandidateDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CandidateDataDTO.CandidateDataCandidateDTO>() {

    /**
     * selectName returns the position in this list, so "candidate" maps to 0 and "sdpMLineIndex"
     * to 1, which must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("candidate", "sdpMLineIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "candidate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sdpMLineIndex")

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CandidateDataDTO.CandidateDataCandidateDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): CandidateDataDTO.CandidateDataCandidateDTO {
        reader.beginObject()

        var candidate: String? = null
        var sdpMLineIndex: Int? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails at once rather than being
                    // treated as absent. A repeated key overwrites the earlier value, so the last
                    // one wins.
                    candidate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("candidate", "candidate", reader)
                }
                1 -> {
                    sdpMLineIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdpMLineIndex", "sdpMLineIndex", reader)
                }
                -1 -> {
                    // Unknown keys return -1 here; skipping both the name and the value keeps the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reaching this point with either local still null means the key never appeared, which is
        // reported as a missing property.
        return CandidateDataDTO.CandidateDataCandidateDTO(
                candidate = candidate ?: throw Util.missingProperty("candidate", "candidate", reader),
                sdpMLineIndex = sdpMLineIndex ?: throw Util.missingProperty("sdpMLineIndex", "sdpMLineIndex", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CandidateDataDTO.CandidateDataCandidateDTO?) {
        if (value_ == null) {
            // Null values are rejected here; callers wanting null output must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("candidate")
        stringAdapter.toJson(writer, value_.candidate)
        writer.name("sdpMLineIndex")
        intAdapter.toJson(writer, value_.sdpMLineIndex)
        writer.endObject()
    }
}
