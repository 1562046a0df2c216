/*
 * Converts AutoIdentDocumentDTO to and from a JSON object with four optional properties: three
 * strings and the integer typePdcId. Reading keeps the last value seen for each known key, skips
 * unknown keys and leaves any absent one null in the result. Writing emits all four names in a
 * fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [AutoIdentDocumentDTO].
 */
class AutoIdentDocumentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AutoIdentDocumentDTO>() {
    /**
     * Indices 0 to 3 follow this order and must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "countryCode",
        "typePdcId",
        "codePdc",
        "documentNumber"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")
    /**
     * javaObjectType selects the adapter for boxed Integer, which passes a JSON null through as
     * null; the string adapter serves the other three properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "typePdcId")
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AutoIdentDocumentDTO").append(')')
    }
    override fun fromJson(reader: JsonReader): AutoIdentDocumentDTO {
        reader.beginObject()
        var countryCode: String? = null
        var typePdcId: Int? = null
        var codePdc: String? = null
        var documentNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> countryCode = nullableStringAdapter.fromJson(reader)
                1 -> typePdcId = nullableIntAdapter.fromJson(reader)
                2 -> codePdc = nullableStringAdapter.fromJson(reader)
                3 -> documentNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Built directly because no property is required, so an empty object {} yields a DTO whose
        // four properties are all null.
        return AutoIdentDocumentDTO(
            countryCode = countryCode,
            typePdcId = typePdcId,
            codePdc = codePdc,
            documentNumber = documentNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoIdentDocumentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("typePdcId")
        nullableIntAdapter.toJson(writer, value_.typePdcId)
        writer.name("codePdc")
        nullableStringAdapter.toJson(writer, value_.codePdc)
        writer.name("documentNumber")
        nullableStringAdapter.toJson(writer, value_.documentNumber)
        writer.endObject()
    }
}
