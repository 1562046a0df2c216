/*
 * Converts OfflineCaseData to and from a JSON object with the keys caseId and case, passing each
 * value to a Moshi adapter resolved once from the Moshi given at construction. Reading accepts the
 * keys in any order, skips unknown keys, and fails when a key is missing or holds null. Writing
 * emits caseId, then case.
 */
package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.rest.CaseResponseDTO

class OfflineCaseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfflineCaseData>() {
    /**
     * selectName below returns 0 for caseId, 1 for case and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caseId",
        "case")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "caseId")

    private val caseResponseDTOAdapter: JsonAdapter<CaseResponseDTO> =
        moshi.adapter(CaseResponseDTO::class.java, emptySet(), "case")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OfflineCaseData").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineCaseData {
        var caseId: String? = null
        var case: CaseResponseDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key repeats, this assignment overwrites the earlier value, so the last
                // occurrence wins.
                0 -> caseId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("caseId", "caseId", reader)
                1 -> case = this.caseResponseDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("case", "case", reader)
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed so the reader
                    // ends up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required: an absent key throws here, only after the whole object has
        // been read.
        return OfflineCaseData(caseId ?: throw Util.missingProperty("caseId", "caseId",
            reader),
            case ?: throw Util.missingProperty("case", "case", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OfflineCaseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caseId")
        this.stringAdapter.toJson(writer, value_.caseId)
        writer.name("case")
        this.caseResponseDTOAdapter.toJson(writer, value_.case)
        writer.endObject()
    }
}
