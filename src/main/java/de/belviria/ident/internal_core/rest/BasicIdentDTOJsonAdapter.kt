/*
 * Converts BasicIdentDTO to and from JSON: the two string keys share one nullable string adapter,
 * and the nested downloadCoupon object goes to the DownloadCouponDTO adapter obtained from Moshi.
 * Reading accepts any key order, skips unknown keys, and turns missing keys into null. Writing
 * emits the three names in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@SuppressWarnings("all")
class BasicIdentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BasicIdentDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "downloadCoupon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableDownloadCouponDTOAdapter: JsonAdapter<DownloadCouponDTO?> =
        moshi.adapter(DownloadCouponDTO::class.java, emptySet(), "downloadCoupon")

    override fun toString(): String {
        // The capacity of 35 equals the final length: a 21-character prefix, the 13-character
        // class name and ')'.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BasicIdentDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BasicIdentDTO {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var downloadCoupon: DownloadCouponDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                // An absent downloadCoupon stays null; a present value is handed whole to the
                // DownloadCouponDTO adapter, and any exception it throws propagates out of
                // fromJson.
                2 -> downloadCoupon = nullableDownloadCouponDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BasicIdentDTO(
            title = title, description = description, downloadCoupon = downloadCoupon
        )
    }

    override fun toJson(writer: JsonWriter, value: @JvmSuppressWildcards BasicIdentDTO?) {
        // A null DTO is refused outright, so a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("downloadCoupon")
        nullableDownloadCouponDTOAdapter.toJson(writer, value.downloadCoupon)
        writer.endObject()
    }
}
