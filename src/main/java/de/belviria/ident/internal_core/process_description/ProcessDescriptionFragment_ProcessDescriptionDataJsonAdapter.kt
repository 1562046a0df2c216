/*
 * Converts ProcessDescriptionFragment.ProcessDescriptionData to and from JSON with Moshi, passing
 * each of its three fields to a nested adapter taken from the Moshi instance at construction.
 * fromJson reads one object, matches keys by their position in options, skips unknown keys, and
 * then requires all three fields. toJson writes the same three keys in a fixed order.
 */
package de.belviria.ident.internal_core.process_description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.IdentMethodDTO

public class ProcessDescriptionFragment_ProcessDescriptionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProcessDescriptionFragment.ProcessDescriptionData>() {
    /**
     * selectName returns a name's index here, so 0, 1 and 2 must match the when branches in
     * fromJson; reordering these names would send values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caseResponse", "pageDataList",
            "method")

    private val caseResponseDTOAdapter: JsonAdapter<CaseResponseDTO> =
            moshi.adapter(CaseResponseDTO::class.java, emptySet(), "caseResponse")

    /**
     * newParameterizedType builds the List<PageData> type so that Moshi can supply an adapter for
     * the list elements.
     */
    private val listOfPageDataAdapter: JsonAdapter<List<ProcessDescriptionFragment.PageData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ProcessDescriptionFragment.PageData::class.java), emptySet(), "pageDataList")

    private val identMethodDTOAdapter: JsonAdapter<IdentMethodDTO> =
            moshi.adapter(IdentMethodDTO::class.java, emptySet(), "method")

    public override fun toString(): String = buildString(71) {
            append("GeneratedJsonAdapter(").append("ProcessDescriptionFragment.ProcessDescriptionData").append(')')
        }

    public override fun fromJson(reader: JsonReader): ProcessDescriptionFragment.ProcessDescriptionData {
        var caseResponse: CaseResponseDTO? = null
        var pageDataList: List<ProcessDescriptionFragment.PageData>? = null
        var method: IdentMethodDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which reaches the skip branch.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull instead of leaving
                // the local unset.
                0 -> caseResponse = caseResponseDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("caseResponse", "caseResponse", reader)
                1 -> pageDataList = listOfPageDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageDataList", "pageDataList", reader)
                2 -> method = identMethodDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("method", "method", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so that the reader is back at the next name,
                    // or at the object's end, when the loop checks hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and throws missingProperty; a repeated
        // key keeps only its last value, because each read overwrites the local.
        return ProcessDescriptionFragment.ProcessDescriptionData(
                caseResponse = caseResponse ?: throw Util.missingProperty("caseResponse",
                "caseResponse", reader),
                pageDataList = pageDataList ?: throw Util.missingProperty("pageDataList",
                "pageDataList", reader),
                method = method ?: throw Util.missingProperty("method", "method", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProcessDescriptionFragment.ProcessDescriptionData?) {
        // A null value is rejected here; nullable values go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, whatever their order in the JSON that was read.
        writer.beginObject()
        writer.name("caseResponse")
        caseResponseDTOAdapter.toJson(writer, value_.caseResponse)
        writer.name("pageDataList")
        listOfPageDataAdapter.toJson(writer, value_.pageDataList)
        writer.name("method")
        identMethodDTOAdapter.toJson(writer, value_.method)
        writer.endObject()
    }
}
