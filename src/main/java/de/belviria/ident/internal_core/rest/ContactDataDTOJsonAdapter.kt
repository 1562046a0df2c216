/*
 * Reads and writes ContactDataDTO as a JSON object with the one key contactData, and hands the
 * list itself to Moshi's adapter for List<DataFieldDTO>. fromJson fails when that key is absent or
 * null, and toJson throws on a null DTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ContactDataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContactDataDTO>() {
    /**
     * The when in fromJson gets index 0 for contactData and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contactData")

    private val listOfDataFieldDTOAdapter: JsonAdapter<List<DataFieldDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataFieldDTO::class.java),
            emptySet(), "contactDataList")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ContactDataDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ContactDataDTO {
        var contactDataList: List<DataFieldDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of leaving the list unset.
                0 -> contactDataList = listOfDataFieldDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactDataList", "contactData", reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If contactData never appeared, the local is still null and missingProperty throws: {}
        // fails, while {"contactData":[]} gives an empty list.
        return ContactDataDTO(
            contactDataList = contactDataList
                ?: throw Util.missingProperty("contactDataList", "contactData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactDataDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactData")
        listOfDataFieldDTOAdapter.toJson(writer, value.contactDataList)
        writer.endObject()
    }
}
