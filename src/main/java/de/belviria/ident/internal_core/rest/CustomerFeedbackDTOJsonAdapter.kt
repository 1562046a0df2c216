/*
 * Reads and writes CustomerFeedbackDTO as a JSON object with Moshi. fromJson walks the object's
 * keys, matches each against the options table by index and hands the value to one of three
 * delegate adapters taken from the Moshi instance at construction. toJson writes the same five
 * keys in the same order through those delegates. Because every property is nullable, no key is
 * required and nothing is validated here.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CustomerFeedbackDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerFeedbackDTO>() {
    /**
     * Each name's index here is the when-branch in fromJson that handles it, so reordering the
     * names without the branches would put values in the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("commentHeader", "commentHint", "description", "continueButton", "storeComment")

    /**
     * One string adapter serves all three string fields; the trailing name only labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "commentHeader")

    private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
        moshi.adapter(InteractionDTO::class.java, emptySet(), "continueButton")

    private val nullableStoreCommentDTOAdapter: JsonAdapter<CustomerFeedbackDTO.StoreCommentDTO?> =
        moshi.adapter(CustomerFeedbackDTO.StoreCommentDTO::class.java, emptySet(), "storeComment")

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
        // parenthesis.
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("CustomerFeedbackDTO").append(')')
            .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomerFeedbackDTO {
        reader.beginObject()
        var commentHeader: String? = null
        var commentHint: String? = null
        var description: String? = null
        var continueButton: InteractionDTO? = null
        var storeComment: CustomerFeedbackDTO.StoreCommentDTO? = null
        // Keys may come in any order. A repeated key overwrites the earlier value, and a key never
        // seen leaves its field null, so {} yields a DTO with all fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commentHeader = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    commentHint = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    continueButton = nullableInteractionDTOAdapter.fromJson(reader)
                }
                4 -> {
                    storeComment = nullableStoreCommentDTOAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerFeedbackDTO(commentHeader, commentHint, description, continueButton, storeComment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CustomerFeedbackDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether such entries appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("commentHeader")
        nullableStringAdapter.toJson(writer, value_.commentHeader)
        writer.name("commentHint")
        nullableStringAdapter.toJson(writer, value_.commentHint)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("continueButton")
        nullableInteractionDTOAdapter.toJson(writer, value_.continueButton)
        writer.name("storeComment")
        nullableStoreCommentDTOAdapter.toJson(writer, value_.storeComment)
        writer.endObject()
    }
}
