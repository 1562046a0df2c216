/*
 * Converts UserSelfAssessmentDTO to and from a four-key JSON object through Moshi, with every key
 * required and non-null. fromJson fills locals while scanning and then checks that each one was
 * seen before building the object. toJson writes the same four keys in the same order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSelfAssessmentDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSelfAssessmentDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target", "id", "action", "type")

    /**
     * One adapter serves all four properties, since each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): UserSelfAssessmentDTO {
        var target: String? = null
        var id: String? = null
        var action: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    target = this.stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here at once, before the rest of the
                    // object is read.
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    action = this.stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
                3 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After the object closes, a null local can only mean the key never appeared, because a
        // null value would have thrown above. The checks run in field order, so an object missing
        // both id and type reports id.
        if (target == null) {
            throw Util.missingProperty("target", "target", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return UserSelfAssessmentDTO(
            target = target,
            id = id,
            action = action,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSelfAssessmentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, whatever order they had when read.
        writer.beginObject()
        writer.name("target")
        this.stringAdapter.toJson(writer, value_.target)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is exactly the length of the resulting text.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("UserSelfAssessmentDTO")
            append(')')
        }
    }
}
