/*
 * Reads and writes the nested StoreCommentDTO, whose single key threshold is mandatory. fromJson
 * collects the value while scanning the object and builds the DTO only after endObject, so a
 * missing key is detected once the whole object has been read. toJson writes it back as
 * {"threshold": n}.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CustomerFeedbackDTO_StoreCommentDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerFeedbackDTO.StoreCommentDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("threshold")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "threshold")

    override fun toString(): String {
        // Capacity 57 is 21 for the prefix, 35 for the dotted class name and 1 for the
        // parenthesis.
        return StringBuilder(57).append("GeneratedJsonAdapter(").append("CustomerFeedbackDTO.StoreCommentDTO")
            .append(')').toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomerFeedbackDTO.StoreCommentDTO {
        reader.beginObject()
        var threshold: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    threshold = intAdapter.fromJson(reader)
                    // A null result is rejected at once, naming the key, instead of being left to
                    // look like an absent key.
                    if (threshold == null) {
                        throw Util.unexpectedNull("threshold", "threshold", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"threshold": 3} builds threshold 3, while {} or an object with only unknown
        // keys reaches missingProperty.
        return CustomerFeedbackDTO.StoreCommentDTO(
            if (threshold != null) threshold else throw Util.missingProperty(
                "threshold",
                "threshold",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CustomerFeedbackDTO.StoreCommentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("threshold")
        intAdapter.toJson(writer, value_.threshold)
        writer.endObject()
    }
}
