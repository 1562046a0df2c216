/*
 * Converts ProcessDescriptionModuleDTO to and from JSON with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi instance. fromJson streams the object's
 * keys, matches each against options, hands the value to the matching delegate, and keeps results
 * in locals until the object closes, then builds the DTO. Required properties are checked twice:
 * an explicit JSON null fails as soon as it is read, and an absent key fails after endObject.
 * toJson writes all thirteen names in a fixed order through the same delegates.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProcessDescriptionModuleDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProcessDescriptionModuleDTO>() {

    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson: caseId is 0 and identificationGroups is 12. Adding
     * a key means appending it here and adding a matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("caseId", "bcId", "bcName", "clientId", "principalDisplayName",
            "legalEntity", "postidentType", "modules", "callcenterCategory", "caseStatus",
            "toMethodSelection", "uploadDate", "identificationGroups")

    /**
     * Shared by all five required String properties: caseId, bcId, bcName, principalDisplayName
     * and legalEntity.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "caseId")

    /**
     * Uses the same lookup as stringAdapter, but the nullable declared type lets fromJson keep a
     * null result instead of rejecting it. Shared by clientId, callcenterCategory and uploadDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    private val postidentTypeDTOAdapter: JsonAdapter<PostidentTypeDTO> =
        moshi.adapter(PostidentTypeDTO::class.java, emptySet(), "postidentType")

    private val identMethodModuleDTOAdapter: JsonAdapter<IdentMethodModuleDTO> =
        moshi.adapter(IdentMethodModuleDTO::class.java, emptySet(), "modules")

    private val nullableCaseStatusDTOAdapter: JsonAdapter<CaseStatusDTO?> =
        moshi.adapter(CaseStatusDTO::class.java, emptySet(), "caseStatus")

    private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
        moshi.adapter(InteractionDTO::class.java, emptySet(), "toMethodSelection")

    /**
     * Types.newParameterizedType makes Moshi resolve an adapter for List<IdentificationGroupDTO>
     * rather than a raw List, so the elements are read as IdentificationGroupDTO.
     */
    private val nullableListOfIdentificationGroupDTOAdapter:
            JsonAdapter<List<IdentificationGroupDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            IdentificationGroupDTO::class.java), emptySet(), "identificationGroups")

    override fun toString(): String =
        "GeneratedJsonAdapter(ProcessDescriptionModuleDTO)"

    /**
     * Reads exactly one JSON object and returns a fully built DTO, or throws JsonDataException if
     * a required property is null or missing.
     */
    override fun fromJson(reader: JsonReader): ProcessDescriptionModuleDTO {
        // Every local starts as null. After the loop, null on a required property therefore means
        // the key never appeared, while nullable properties simply stay null when absent.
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

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate key overwrites the earlier value. For example, {"caseId":null}
                    // throws here, before any later key is read.
                    caseId = stringAdapter.fromJson(reader)
                    if (caseId == null) {
                        throw Util.unexpectedNull("caseId", "caseId", reader)
                    }
                }
                1 -> {
                    bcId = stringAdapter.fromJson(reader)
                    if (bcId == null) {
                        throw Util.unexpectedNull("bcId", "bcId", reader)
                    }
                }
                2 -> {
                    bcName = stringAdapter.fromJson(reader)
                    if (bcName == null) {
                        throw Util.unexpectedNull("bcName", "bcName", reader)
                    }
                }
                3 -> {
                    // Nullable properties accept both an explicit null and absence without error.
                    clientId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    principalDisplayName = stringAdapter.fromJson(reader)
                    if (principalDisplayName == null) {
                        throw Util.unexpectedNull("principalDisplayName", "principalDisplayName",
                            reader)
                    }
                }
                5 -> {
                    legalEntity = stringAdapter.fromJson(reader)
                    if (legalEntity == null) {
                        throw Util.unexpectedNull("legalEntity", "legalEntity", reader)
                    }
                }
                6 -> {
                    postidentType = postidentTypeDTOAdapter.fromJson(reader)
                    if (postidentType == null) {
                        throw Util.unexpectedNull("postidentType", "postidentType", reader)
                    }
                }
                7 -> {
                    modules = identMethodModuleDTOAdapter.fromJson(reader)
                    if (modules == null) {
                        throw Util.unexpectedNull("modules", "modules", reader)
                    }
                }
                8 -> {
                    callcenterCategory = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    caseStatus = nullableCaseStatusDTOAdapter.fromJson(reader)
                }
                10 -> {
                    toMethodSelection = nullableInteractionDTOAdapter.fromJson(reader)
                }
                11 -> {
                    uploadDate = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    identificationGroups = nullableListOfIdentificationGroupDTOAdapter.fromJson(
                        reader)
                }
            }
        }
        // Consumes the closing brace. The presence checks below run only after this, so a missing
        // key is found wherever it would have appeared in the object.
        reader.endObject()
        // Only the first missing property is reported. For example, an object with every key
        // except bcName passes the caseId check and then throws missingProperty for bcName.
        if (caseId == null) {
            throw Util.missingProperty("caseId", "caseId", reader)
        }
        if (bcId == null) {
            throw Util.missingProperty("bcId", "bcId", reader)
        }
        if (bcName == null) {
            throw Util.missingProperty("bcName", "bcName", reader)
        }
        if (principalDisplayName == null) {
            throw Util.missingProperty("principalDisplayName", "principalDisplayName", reader)
        }
        if (legalEntity == null) {
            throw Util.missingProperty("legalEntity", "legalEntity", reader)
        }
        if (postidentType == null) {
            throw Util.missingProperty("postidentType", "postidentType", reader)
        }
        if (modules == null) {
            throw Util.missingProperty("modules", "modules", reader)
        }
        // By this point the seven required locals are smart-cast to non-null, and the nullable
        // ones pass through as read.
        return ProcessDescriptionModuleDTO(
            caseId = caseId,
            bcId = bcId,
            bcName = bcName,
            clientId = clientId,
            principalDisplayName = principalDisplayName,
            legalEntity = legalEntity,
            postidentType = postidentType,
            modules = modules,
            callcenterCategory = callcenterCategory,
            caseStatus = caseStatus,
            toMethodSelection = toMethodSelection,
            uploadDate = uploadDate,
            identificationGroups = identificationGroups
        )
    }

    /**
     * Writes every property of a non-null DTO as one JSON object. Output from fromJson
     * round-trips, apart from unknown keys, which were dropped on reading.
     */
    override fun toJson(writer: JsonWriter, value_: ProcessDescriptionModuleDTO?) {
        // This adapter does not handle a null DTO itself. Wrapping it with nullSafe() is what
        // allows null values to be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the same order as options. Nullable properties are written even when null;
        // the writer then emits or drops each such pair according to its serializeNulls setting.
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
