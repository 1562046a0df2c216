/*
 * Converts CouponDTO to and from a JSON object with seven string keys, all handled by one String
 * adapter from Moshi. fromJson collects each key into its own local, so absent keys stay null,
 * then builds the DTO once the object ends. toJson writes the seven names in a fixed order and
 * throws on a null DTO rather than writing null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CouponDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDTO>() {
    /**
     * This order fixes the indexes that selectName returns, and the when in fromJson matches them
     * as 0 to 6; reordering one side alone would fill the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "footer",
        "accountingNumber",
        "referenceId",
        "mimeType",
        "data"
    )

    /**
     * One adapter serves every field, and fromJson assigns its results without null checks, so any
     * property can end up null.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("CouponDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CouponDTO {
        var title: String? = null
        var description: String? = null
        var footer: String? = null
        var accountingNumber: String? = null
        var referenceId: String? = null
        var mimeType: String? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> footer = nullableStringAdapter.fromJson(reader)
                3 -> accountingNumber = nullableStringAdapter.fromJson(reader)
                4 -> referenceId = nullableStringAdapter.fromJson(reader)
                5 -> mimeType = nullableStringAdapter.fromJson(reader)
                // The JSON key data fills base64ImageData; it is the only field whose JSON name
                // differs from its property name.
                6 -> data = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, and a repeated known
                    // key simply overwrites the earlier value, so the last one wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponDTO(
            title = title,
            description = description,
            footer = footer,
            accountingNumber = accountingNumber,
            referenceId = referenceId,
            mimeType = mimeType,
            base64ImageData = data
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponDTO?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Names follow the same order as options, so a DTO written here and read back fills the
        // same properties.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("footer")
        nullableStringAdapter.toJson(writer, value.footer)
        writer.name("accountingNumber")
        nullableStringAdapter.toJson(writer, value.accountingNumber)
        writer.name("referenceId")
        nullableStringAdapter.toJson(writer, value.referenceId)
        writer.name("mimeType")
        nullableStringAdapter.toJson(writer, value.mimeType)
        writer.name("data")
        // The property base64ImageData goes out under the name data, matching what fromJson reads.
        nullableStringAdapter.toJson(writer, value.base64ImageData)
        writer.endObject()
    }
}
