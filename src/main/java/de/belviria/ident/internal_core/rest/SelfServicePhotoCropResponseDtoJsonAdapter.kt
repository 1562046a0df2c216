/*
 * Reads and writes SelfServicePhotoCropResponseDto as a JSON object with the Float keys x, y,
 * width, height and rotation. fromJson gathers values into nullable locals while walking the
 * object. It builds the DTO only after the object ends, so that absent keys can be reported.
 * toJson writes the five keys in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SelfServicePhotoCropResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelfServicePhotoCropResponseDto>() {
    /**
     * The position of each key here is the branch number in fromJson's when: x is 0 and rotation
     * is 4, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("x", "y", "width", "height", "rotation")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

    override fun toString(): String = "GeneratedJsonAdapter(SelfServicePhotoCropResponseDto)"

    override fun fromJson(reader: JsonReader): SelfServicePhotoCropResponseDto {
        // Each local stays null until its key is read, and a key seen twice keeps its last value.
        var x: Float? = null
        var y: Float? = null
        var width: Float? = null
        var height: Float? = null
        var rotation: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws at once instead of being treated as
            // absent.
            when (reader.selectName(options)) {
                0 -> {
                    x =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "x", "x", reader)
                }
                1 -> {
                    y =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "y", "y", reader)
                }
                2 -> {
                    width =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "width", "width", reader)
                }
                3 -> {
                    height =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "height", "height", reader)
                }
                4 -> {
                    rotation =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rotation", "rotation", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name is
                    // skipped before its value. For example, an extra "scale": 2 entry is dropped
                    // silently.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object that lacks both y and height reports y as
        // the missing property.
        return SelfServicePhotoCropResponseDto(x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            rotation = rotation ?: throw Util.missingProperty("rotation", "rotation", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SelfServicePhotoCropResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        floatAdapter.toJson(writer, value_.x)
        writer.name("y")
        floatAdapter.toJson(writer, value_.y)
        writer.name("width")
        floatAdapter.toJson(writer, value_.width)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.name("rotation")
        floatAdapter.toJson(writer, value_.rotation)
        writer.endObject()
    }
}
