/*
 * Reads and writes a DownloadCouponDTO whose only key is image. Unlike the other adapters, nothing
 * here is required: the ImageDTO adapter is requested as nullable. An object with no image key, an
 * explicit null or an empty object each produce a DTO whose image is null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadCouponDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadCouponDTO>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("image")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter<ImageDTO?>(ImageDTO::class.java,
            emptySet(), "image")

    override fun fromJson(reader: JsonReader): DownloadCouponDTO {
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = nullableImageDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadCouponDTO(
                image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadCouponDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        // A null image is passed to the adapter as is; whether the key is then written with null
        // or dropped depends on the writer's serializeNulls setting.
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DownloadCouponDTO").append(')')
    }
}
