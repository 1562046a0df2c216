/*
 * Converts between JSON objects and EidValidityDto with Moshi, and both date strings are required.
 * Reading stores each recognised value in a local and skips unknown keys. After the object ends,
 * it builds the DTO or throws if a key was missing. Writing emits effectiveDate, then
 * expirationDate.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EidValidityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EidValidityDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("effectiveDate", "expirationDate")

    /**
     * One String adapter serves both keys, and the values stay raw text that is never parsed as
     * dates.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "effectiveDate")

    override fun fromJson(reader: JsonReader): EidValidityDto? {
        var effectiveDate: String? = null
        var expirationDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, while an absent key only fails after the loop.
                    effectiveDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveDate",
                        "effectiveDate", reader)
                }
                1 -> {
                    expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate",
                        "expirationDate", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"effectiveDate":"x"} this throws for expirationDate, and both keys pass when
        // present in either order.
        return EidValidityDto(
            effectiveDate = effectiveDate ?: throw Util.missingProperty("effectiveDate",
                "effectiveDate", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
                "expirationDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EidValidityDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("effectiveDate")
        stringAdapter.toJson(writer, value_.effectiveDate)
        writer.name("expirationDate")
        stringAdapter.toJson(writer, value_.expirationDate)
        writer.endObject()
    }

    /**
     * Capacity 36 is 21 prefix characters, 14 for EidValidityDto and one closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EidValidityDto").append(')')
    }
}
