/*
 * Reads and writes CustomerFeedbackResultDTO with Moshi and enforces its non-null properties.
 * fromJson scans the object into nullable locals and rejects an explicit null for rating,
 * feedbackText or caseId as soon as it is read. After endObject it raises a missing-property error
 * for any of those three that never appeared. chatId passes through unchecked, and toJson emits
 * the four keys in declaration order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CustomerFeedbackResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerFeedbackResultDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("rating", "feedbackText", "chatId", "caseId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rating")

    /**
     * Shared by feedbackText and caseId; the name passed in only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "feedbackText"
    )

    /**
     * chatId uses the boxed Integer type, so a JSON null can be read as null, unlike the primitive
     * int adapter used for rating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "chatId")

    override fun toString(): String {
        // Capacity 47 is 21 for the prefix, 25 for the class name and 1 for the parenthesis.
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("CustomerFeedbackResultDTO").append(')')
            .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomerFeedbackResultDTO {
        reader.beginObject()
        var rating: Int? = null
        var feedbackText: String? = null
        var chatId: Int? = null
        var caseId: String? = null
        // A duplicated key overwrites the earlier value. Unknown keys are consumed by skipName and
        // skipValue, so the reader stays positioned on the next name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rating = intAdapter.fromJson(reader)
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }
                1 -> {
                    feedbackText = stringAdapter.fromJson(reader)
                    if (feedbackText == null) {
                        throw Util.unexpectedNull("feedbackText", "feedbackText", reader)
                    }
                }
                2 -> {
                    chatId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    caseId = stringAdapter.fromJson(reader)
                    if (caseId == null) {
                        throw Util.unexpectedNull("caseId", "caseId", reader)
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
        // Checks run in argument order, so for {"caseId":"x"} the error names rating first. With
        // rating, feedbackText and caseId present and no chatId, chatId is null, and an empty
        // feedbackText is accepted because only null is rejected.
        return CustomerFeedbackResultDTO(
            if (rating != null) rating else throw Util.missingProperty("rating", "rating", reader),
            if (feedbackText != null) feedbackText else throw Util.missingProperty(
                "feedbackText",
                "feedbackText",
                reader
            ),
            chatId,
            if (caseId != null) caseId else throw Util.missingProperty("caseId", "caseId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CustomerFeedbackResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("feedbackText")
        stringAdapter.toJson(writer, value_.feedbackText)
        writer.name("chatId")
        nullableIntAdapter.toJson(writer, value_.chatId)
        writer.name("caseId")
        stringAdapter.toJson(writer, value_.caseId)
        writer.endObject()
    }
}
