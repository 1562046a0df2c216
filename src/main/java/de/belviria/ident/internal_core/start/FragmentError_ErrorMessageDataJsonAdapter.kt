/*
 * Converts FragmentError.ErrorMessageData to and from a JSON object with five fields: two strings,
 * a SdkResultCodes value and two booleans. Reading matches each name against a fixed options table
 * by index. It hands each value to an adapter fetched from Moshi at construction. It builds the
 * object only after the whole JSON object is consumed, so all five fields must be present and
 * non-null. Writing emits all five fields in a fixed order.
 */
package de.belviria.ident.internal_core.start

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.SdkResultCodes

/**
 * Moshi adapter that reads and writes a [FragmentError.ErrorMessageData].
 */
internal class FragmentError_ErrorMessageDataJsonAdapter(moshi: Moshi) : JsonAdapter<FragmentError.ErrorMessageData>() {
    /**
     * The order here fixes the indices 0 to 4 that selectName returns in fromJson. Reordering
     * these names requires reordering the when branches to match.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "message", "resultCode", "isDeeplink", "allowBackToMethodSelection")

    /**
     * This one string adapter serves both title and message. Likewise, booleanAdapter serves both
     * boolean fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val sdkResultCodesAdapter: JsonAdapter<SdkResultCodes> = moshi.adapter(SdkResultCodes::class.java, emptySet(), "resultCode")

    /**
     * javaPrimitiveType yields the primitive boolean class, so Moshi supplies its built-in boolean
     * adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeeplink")

    override fun toString(): String = "GeneratedJsonAdapter(FragmentError.ErrorMessageData)"

    override fun fromJson(reader: JsonReader): FragmentError.ErrorMessageData {
        reader.beginObject()
        // Each local stays null until its key is read. A null left after the loop means the key
        // was absent, so an object holding only title and message fails at resultCode.
        var title: String? = null

        var message: String? = null

        var resultCode: SdkResultCodes? = null

        var isDeeplink: Boolean? = null

        var allowBackToMethodSelection: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here with unexpectedNull, separately from
                    // a key that never appears. If a key repeats, the later value overwrites the
                    // earlier one.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message",
                                "message", reader)
                    }
                }
                2 -> {
                    resultCode = sdkResultCodesAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode",
                                "resultCode", reader)
                    }
                }
                3 -> {
                    isDeeplink = booleanAdapter.fromJson(reader)
                    if (isDeeplink == null) {
                        throw Util.unexpectedNull("isDeeplink",
                                "isDeeplink", reader)
                    }
                }
                4 -> {
                    allowBackToMethodSelection = booleanAdapter.fromJson(reader)
                    if (allowBackToMethodSelection == null) {
                        throw Util.unexpectedNull("allowBackToMethodSelection",
                                "allowBackToMethodSelection", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A key such as "extra": {...} is dropped whole, nested content included, so
                    // unknown fields never cause a failure.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means the missing-property checks below run only after every
        // key has been read.
        reader.endObject()
        // Checks run in argument order, so if both title and message are missing, the error names
        // title.
        return FragmentError.ErrorMessageData(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
                isDeeplink = isDeeplink ?: throw Util.missingProperty("isDeeplink", "isDeeplink", reader),
                allowBackToMethodSelection = allowBackToMethodSelection ?: throw Util.missingProperty("allowBackToMethodSelection",
                        "allowBackToMethodSelection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FragmentError.ErrorMessageData?) {
        if (value_ == null) {
            // Null is refused here; nullable values need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five fields are always written, in the same order as the options table.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("resultCode")
        sdkResultCodesAdapter.toJson(writer, value_.resultCode)
        writer.name("isDeeplink")
        booleanAdapter.toJson(writer, value_.isDeeplink)
        writer.name("allowBackToMethodSelection")
        booleanAdapter.toJson(writer, value_.allowBackToMethodSelection)
        writer.endObject()
    }
}
