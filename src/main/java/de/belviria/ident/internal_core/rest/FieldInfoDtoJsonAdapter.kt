/*
 * Converts FieldInfoDto to and from JSON with Moshi. Reading collects the six properties into
 * nullable locals and builds the object only after the whole JSON object has been consumed. The
 * options table turns each property name into an index, and three delegate adapters taken from the
 * Moshi instance at construction read and write the values.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON adapter for [FieldInfoDto].
 */
class FieldInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FieldInfoDto>() {
    /**
     * The position of each name is the case number used in fromJson ("side" is 5), so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "x",
        "y",
        "width",
        "height",
        "side"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * One float adapter serves x, y, width and height; "x" only labels it.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

    /**
     * Obtained from Moshi, so for the JsonEnumClass-annotated SideDTO this can come from
     * EnumTypeAdapterFactory when that factory is registered.
     */
    private val sideDTOAdapter: JsonAdapter<FieldInfoDto.SideDTO> = moshi.adapter(FieldInfoDto.SideDTO::class.java, emptySet(), "side")

    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("FieldInfoDto").append(')')
            .toString()
    }

    /**
     * A JSON null for any property throws at once, while a property absent from the input leaves
     * its local null and throws missingProperty after endObject. A repeated name simply overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): FieldInfoDto {
        var key: String? = null
        var x: Float? = null
        var y: Float? = null
        var width: Float? = null
        var height: Float? = null
        var side: FieldInfoDto.SideDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("key", "key", reader)
                1 -> x = floatAdapter.fromJson(reader)
                    ?: throw unexpectedNull("x", "x", reader)
                2 -> y = floatAdapter.fromJson(reader)
                    ?: throw unexpectedNull("y", "y", reader)
                3 -> width = floatAdapter.fromJson(reader)
                    ?: throw unexpectedNull("width", "width", reader)
                4 -> height = floatAdapter.fromJson(reader)
                    ?: throw unexpectedNull("height", "height", reader)
                5 -> side = sideDTOAdapter.fromJson(reader)
                    ?: throw unexpectedNull("side", "side", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to step past an unrecognised name and its value, so an
                    // extra key such as "id" is ignored instead of failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldInfoDto(
            key = key ?: throw missingProperty("key", "key", reader),
            x = x ?: throw missingProperty("x", "x", reader),
            y = y ?: throw missingProperty("y", "y", reader),
            width = width ?: throw missingProperty("width", "width", reader),
            height = height ?: throw missingProperty("height", "height", reader),
            side = side ?: throw missingProperty("side", "side", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FieldInfoDto?) {
        if (value_ == null) {
            // Null values are rejected here; callers needing null output wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("x")
        floatAdapter.toJson(writer, value_.x)
        writer.name("y")
        floatAdapter.toJson(writer, value_.y)
        writer.name("width")
        floatAdapter.toJson(writer, value_.width)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.name("side")
        sideDTOAdapter.toJson(writer, value_.side)
        writer.endObject()
    }
}
