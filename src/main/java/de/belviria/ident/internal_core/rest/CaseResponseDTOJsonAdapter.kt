/*
 * Converts CaseResponseDTO to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the Moshi instance for one delegate adapter per distinct property type, and the
 * parse and write methods hand each value to those delegates. fromJson accepts keys in any order,
 * skips unknown ones and builds the DTO only after the whole object is read. toJson writes all
 * thirteen keys in the order of options.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CaseResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaseResponseDTO>() {
    /**
     * The index matters: selectName returns 0 for caseId through 12 for identificationGroups,
     * matching the when branches in fromJson. Reordering this list without also reordering those
     * branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caseId", "bcId", "bcName",
        "clientId", "principalDisplayName", "legalEntity", "postidentType", "modules",
        "callcenterCategory", "caseStatus", "toMethodSelection", "uploadDate",
        "identificationGroups")

    /**
     * One instance serves all five required String properties. The last argument only names the
     * field in Moshi's messages if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "caseId")

    /**
     * This uses the same String type as stringAdapter but is declared nullable. Its results for
     * clientId, callcenterCategory and uploadDate are stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "clientId")

    private val postidentTypeDTOAdapter: JsonAdapter<PostidentTypeDTO> =
        moshi.adapter(PostidentTypeDTO::class.java, emptySet(), "postidentType")

    private val identMethodModuleDTOAdapter: JsonAdapter<IdentMethodModuleDTO> =
        moshi.adapter(IdentMethodModuleDTO::class.java, emptySet(), "modules")

    private val nullableCaseStatusDTOAdapter: JsonAdapter<CaseStatusDTO?> =
        moshi.adapter(CaseStatusDTO::class.java, emptySet(), "caseStatus")

    private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
        moshi.adapter(InteractionDTO::class.java, emptySet(),
            "toMethodSelection")

    /**
     * Types.newParameterizedType builds the List<IdentificationGroupDTO> type, so Moshi supplies a
     * list adapter that decodes each element as an IdentificationGroupDTO.
     */
    private val nullableListOfIdentificationGroupDTOAdapter: JsonAdapter<List<IdentificationGroupDTO>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        IdentificationGroupDTO::class.java), emptySet(), "identificationGroups")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CaseResponseDTO" + ')'
    }

    /**
     * Input order is free: {"bcId":"b","caseId":"c",…} fills bcId at index 1 and then caseId at
     * index 0. A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CaseResponseDTO {
        reader.beginObject()
        // Each local starts as null, so after the loop a null means the key never appeared or was
        // null for a nullable property.
        var caseId: String? = null
        var bcId: String? = null
        var bcName: String? = null
        var clientId: String? = null
        var principalDisplayName: String? = null
        var legalEntity: String? = null
        var postidentType: PostidentTypeDTO? = null
        var modules: IdentMethodModuleDTO? = null
        var callcenterCategory: String? = null
        var caseStatus: CaseStatusDTO? = null
        var toMethodSelection: InteractionDTO? = null
        var uploadDate: String? = null
        var identificationGroups: List<IdentificationGroupDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull. This is
                // separate from the missingProperty failure raised after the loop for an absent
                // key.
                0 -> caseId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull(
                    "caseId", "caseId", reader)
                1 -> bcId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bcId",
                    "bcId", reader)
                2 -> bcName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bcName",
                    "bcName", reader)
                3 -> clientId = nullableStringAdapter.fromJson(reader)
                4 -> principalDisplayName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("principalDisplayName", "principalDisplayName",
                        reader)
                5 -> legalEntity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "legalEntity", "legalEntity", reader)
                6 -> postidentType = postidentTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("postidentType", "postidentType", reader)
                7 -> modules = identMethodModuleDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("modules", "modules", reader)
                8 -> callcenterCategory = nullableStringAdapter.fromJson(reader)
                9 -> caseStatus = nullableCaseStatusDTOAdapter.fromJson(reader)
                10 -> toMethodSelection = nullableInteractionDTOAdapter.fromJson(reader)
                11 -> uploadDate = nullableStringAdapter.fromJson(reader)
                12 -> identificationGroups =
                    nullableListOfIdentificationGroupDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties still null here throw missingProperty. Nullable ones simply stay
        // null, so JSON without clientId yields clientId = null.
        return CaseResponseDTO(
            caseId = caseId ?: throw Util.missingProperty("caseId", "caseId", reader),
            bcId = bcId ?: throw Util.missingProperty("bcId", "bcId", reader),
            bcName = bcName ?: throw Util.missingProperty("bcName", "bcName", reader),
            clientId = clientId,
            principalDisplayName = principalDisplayName ?: throw
                    Util.missingProperty("principalDisplayName", "principalDisplayName", reader),
            legalEntity = legalEntity ?: throw Util.missingProperty("legalEntity", "legalEntity",
                reader),
            postidentType = postidentType ?: throw
                    Util.missingProperty("postidentType", "postidentType", reader),
            modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
            callcenterCategory = callcenterCategory,
            caseStatus = caseStatus,
            toMethodSelection = toMethodSelection,
            uploadDate = uploadDate,
            identificationGroups = identificationGroups
        )
    }

    override fun toJson(writer: JsonWriter, value_: CaseResponseDTO?) {
        // A null DTO is rejected instead of written, so callers that need null output must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Each name call is immediately followed by its value, as JsonWriter expects.
        writer.beginObject()
        writer.name("caseId")
        stringAdapter.toJson(writer, value_.caseId)
        writer.name("bcId")
        stringAdapter.toJson(writer, value_.bcId)
        writer.name("bcName")
        stringAdapter.toJson(writer, value_.bcName)
        writer.name("clientId")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.name("principalDisplayName")
        stringAdapter.toJson(writer, value_.principalDisplayName)
        writer.name("legalEntity")
        stringAdapter.toJson(writer, value_.legalEntity)
        writer.name("postidentType")
        postidentTypeDTOAdapter.toJson(writer, value_.postidentType)
        writer.name("modules")
        identMethodModuleDTOAdapter.toJson(writer, value_.modules)
        writer.name("callcenterCategory")
        nullableStringAdapter.toJson(writer, value_.callcenterCategory)
        writer.name("caseStatus")
        nullableCaseStatusDTOAdapter.toJson(writer, value_.caseStatus)
        writer.name("toMethodSelection")
        nullableInteractionDTOAdapter.toJson(writer, value_.toMethodSelection)
        writer.name("uploadDate")
        nullableStringAdapter.toJson(writer, value_.uploadDate)
        writer.name("identificationGroups")
        nullableListOfIdentificationGroupDTOAdapter.toJson(writer, value_.identificationGroups)
        writer.endObject()
    }
}
