/*
 * Reads and writes MediaRecordDTO as a JSON object with the keys id, lines, format and data. Each
 * value goes through an adapter obtained from the Moshi instance, including the adapters for the
 * nested MrzFormatDTO and MrzDataDTO types. Every field is nullable and has no default, so an
 * absent key simply stays null. The primary constructor is therefore called directly, with no mask
 * and no reflection.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaRecordDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaRecordDTO>() {
    /**
     * The index order must match the when branches in fromJson; keys outside this list return -1
     * and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lines", "format", "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lines")

    private val nullableMrzFormatDTOAdapter: JsonAdapter<MrzFormatDTO?> =
            moshi.adapter(MrzFormatDTO::class.java, emptySet(), "format")

    private val nullableMrzDataDTOAdapter: JsonAdapter<MrzDataDTO?> =
            moshi.adapter(MrzDataDTO::class.java, emptySet(), "data")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("MediaRecordDTO").append(')') }

    override fun fromJson(reader: JsonReader): MediaRecordDTO {
        // Each local starts as null and stays null if its key is missing; a repeated key
        // overwrites the earlier value, so the last one wins.
        var id: Int? = null
        var lines: String? = null
        var format: MrzFormatDTO? = null
        var data: MrzDataDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> lines = nullableStringAdapter.fromJson(reader)
                2 -> format = nullableMrzFormatDTOAdapter.fromJson(reader)
                3 -> data = nullableMrzDataDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because nothing here has a default, the constructor receives every local as is,
        // including nulls for keys never seen.
        return MediaRecordDTO(
                id = id,
                lines = lines,
                format = format,
                data = data
                )
    }

    override fun toJson(writer: JsonWriter, value_: MediaRecordDTO?) {
        // A null record throws instead of producing JSON null; any other record writes all four
        // keys in the fixed order below.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("lines")
        nullableStringAdapter.toJson(writer, value_.lines)
        writer.name("format")
        nullableMrzFormatDTOAdapter.toJson(writer, value_.format)
        writer.name("data")
        nullableMrzDataDTOAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
