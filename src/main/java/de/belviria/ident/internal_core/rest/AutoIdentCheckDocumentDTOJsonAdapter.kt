/*
 * Converts AutoIdentCheckDocumentDTO to and from a JSON object whose two properties are both
 * required. fromJson hands the nested resultData object to the adapter Moshi supplies for
 * AutoIdentResultDTO and the isComplete flag to the primitive boolean adapter, rejecting an
 * explicit null as soon as it is read. toJson writes both names in the same order through those
 * same adapters.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [AutoIdentCheckDocumentDTO].
 */
class AutoIdentCheckDocumentDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AutoIdentCheckDocumentDTO>() {
    /**
     * resultData is index 0 and isComplete is index 1, matching the when branches in fromJson; any
     * other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultData", "isComplete")
    private val autoIdentResultDTOAdapter: JsonAdapter<AutoIdentResultDTO> =
        moshi.adapter(AutoIdentResultDTO::class.java, emptySet(), "resultData")
    /**
     * javaPrimitiveType asks Moshi for the primitive boolean adapter rather than the one for boxed
     * Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isComplete")
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AutoIdentCheckDocumentDTO").append(')')
    }
    override fun fromJson(reader: JsonReader): AutoIdentCheckDocumentDTO {
        reader.beginObject()
        var resultData: AutoIdentResultDTO? = null
        var isComplete: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultData = autoIdentResultDTOAdapter.fromJson(reader)
                    // An explicit null differs from an absent key: unexpectedNull names the
                    // property and carries the reader's path, so a null resultData fails right
                    // here instead of reaching the constructor.
                    if (resultData == null) {
                        throw Util.unexpectedNull(
                            "resultData",
                            "resultData",
                            reader
                        )
                    }
                }
                1 -> {
                    isComplete = booleanAdapter.fromJson(reader)
                    if (isComplete == null) {
                        throw Util.unexpectedNull(
                            "isComplete",
                            "isComplete",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, which is reported as a missing
        // property instead of constructing a half-filled DTO.
        // The DTO has no defaulted properties, so it is returned directly without a second
        // construction path.
        return AutoIdentCheckDocumentDTO(
            resultData = resultData ?: throw Util.missingProperty(
                "resultData",
                "resultData",
                reader
            ),
            isComplete = isComplete ?: throw Util.missingProperty(
                "isComplete",
                "isComplete",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoIdentCheckDocumentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultData")
        autoIdentResultDTOAdapter.toJson(writer, value_.resultData)
        writer.name("isComplete")
        // Written as a JSON true or false; both properties are always written because neither can
        // be null.
        booleanAdapter.toJson(writer, value_.isComplete)
        writer.endObject()
    }
}
