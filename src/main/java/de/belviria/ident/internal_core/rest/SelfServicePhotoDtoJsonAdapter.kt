/*
 * Reads and writes SelfServicePhotoDto as a JSON object with the string keys title, subtitle and
 * uploadName, plus a type key holding a SelfServicePhotoDto.DocumentSide. As in the crop adapter,
 * fromJson gathers values into nullable locals and skips unknown keys. It constructs the DTO only
 * after the object ends. toJson emits the four keys in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SelfServicePhotoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfServicePhotoDto>() {
    /**
     * The index of each key here is its branch number in fromJson's when: title 0, subtitle 1,
     * uploadName 2 and type 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "subtitle", "uploadName", "type")

    /**
     * One String adapter, requested without qualifier annotations, is shared by the three text
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )

    /**
     * Conversion between the JSON type value and DocumentSide is left to whatever adapter the
     * Moshi instance supplies for that class.
     */
    private val documentSideAdapter: JsonAdapter<SelfServicePhotoDto.DocumentSide> =
        moshi.adapter(
            SelfServicePhotoDto.DocumentSide::class.java,
            emptySet(),
            "type"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SelfServicePhotoDto)"

    override fun fromJson(reader: JsonReader): SelfServicePhotoDto {
        // Each local stays null until its key is read, and a repeated key overwrites the earlier
        // value.
        var title: String? =
            null
        var subtitle: String? =
            null
        var uploadName: String? =
            null
        var type: SelfServicePhotoDto.DocumentSide? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    title =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader
                            )
                1 ->
                    subtitle =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "subtitle",
                                "subtitle",
                                reader
                            )
                2 ->
                    uploadName =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "uploadName",
                                "uploadName",
                                reader
                            )
                // A null result from the type adapter throws unexpectedNull rather than leaving
                // type unset.
                3 ->
                    type = this.documentSideAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so JSON with only uploadName and type
        // reports title as missing.
        return SelfServicePhotoDto(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle
                ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            uploadName = uploadName
                ?: throw Util.missingProperty("uploadName", "uploadName", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SelfServicePhotoDto?
    ) {
        // A null DTO is refused here, while wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("uploadName")
        stringAdapter.toJson(writer, value_.uploadName)
        writer.name("type")
        documentSideAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
