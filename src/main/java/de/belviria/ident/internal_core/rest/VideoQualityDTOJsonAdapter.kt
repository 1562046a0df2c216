/*
 * Converts VideoQualityDTO to and from a JSON object whose four integer fields bitRate, frameRate,
 * width and height are all required. Reading accepts fields in any order and skips unknown names.
 * It rejects a JSON null as soon as it is read. Only after the object closes does it check that
 * every field was seen, so the error names the first absent field in constructor order. Writing
 * emits the four fields in a fixed order and rejects a null DTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [VideoQualityDTO].
 */
internal class VideoQualityDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoQualityDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bitRate", "frameRate", "width",
        "height")

    /**
     * A non-null Int adapter is shared by all four fields; its null result for a JSON null
     * triggers the unexpectedNull throws below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bitRate")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("VideoQualityDTO").append(')')
        }

    override fun fromJson(reader: JsonReader): VideoQualityDTO {
        // These locals are nullable only to track absence; a repeated name overwrites the earlier
        // value.
        var bitRate: Int? = null
        var frameRate: Int? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Failing here rather than at construction reports a present-but-null value
                // differently from a missing one.
                0 -> bitRate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bitRate", "bitRate", reader)
                1 -> frameRate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("frameRate", "frameRate", reader)
                2 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                3 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with bitRate, width and height but no frameRate fails on frameRate
        // here.
        return VideoQualityDTO(
            bitRate ?: throw Util.missingProperty("bitRate", "bitRate", reader),
            frameRate ?: throw Util.missingProperty("frameRate", "frameRate", reader),
            width ?: throw Util.missingProperty("width", "width", reader),
            height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoQualityDTO?) {
        // Null is refused; callers needing nullable output wrap the adapter with nullSafe, as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bitRate")
        intAdapter.toJson(writer, value_.bitRate)
        writer.name("frameRate")
        intAdapter.toJson(writer, value_.frameRate)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
