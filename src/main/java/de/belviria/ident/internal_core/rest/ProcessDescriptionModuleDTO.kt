/*
 * Holds one process description read from or written to JSON, with each property tied to the key
 * named in its @Json annotation. Seven properties are required and non-null; the six nullable ones
 * may be absent or null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses ProcessDescriptionModuleDTOJsonAdapter for this class.
 * postidentType is the only var, so it can be reassigned after parsing, which also changes equals
 * and hashCode.
 */
@JsonClass(generateAdapter = true)
internal data class ProcessDescriptionModuleDTO(
    @Json(name = "caseId")
    val caseId: String,

    @Json(name = "bcId")
    val bcId: String,

    @Json(name = "bcName")
    val bcName: String,

    @Json(name = "clientId")
    val clientId: String?,

    @Json(name = "principalDisplayName")
    val principalDisplayName: String,

    @Json(name = "legalEntity")
    val legalEntity: String,

    @Json(name = "postidentType")
    var postidentType: PostidentTypeDTO,

    @Json(name = "modules")
    val modules: IdentMethodModuleDTO,

    @Json(name = "callcenterCategory")
    val callcenterCategory: String?,

    @Json(name = "caseStatus")
    val caseStatus: CaseStatusDTO?,

    @Json(name = "toMethodSelection")
    val toMethodSelection: InteractionDTO?,

    @Json(name = "uploadDate")
    val uploadDate: String?,

    @Json(name = "identificationGroups")
    val identificationGroups: List<IdentificationGroupDTO>?
)
