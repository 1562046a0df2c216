/*
 * Holds one case parsed from JSON, with each property mapped through @Json to the key of the same
 * name, and serves as the CaseResponse implementation. Properties typed non-null must be present
 * and non-null in the input, while nullable ones may be missing.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up CaseResponseDTOJsonAdapter for this class.
 * postidentType is the only var, so it can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class CaseResponseDTO(

    @Json(name = "caseId")
    override val caseId: String,

    @Json(name = "bcId")
    override val bcId: String,

    @Json(name = "bcName")
    override val bcName: String,

    @Json(name = "clientId")
    val clientId: String?,

    @Json(name = "principalDisplayName")
    override val principalDisplayName: String,

    @Json(name = "legalEntity")
    override val legalEntity: String,

    @Json(name = "postidentType")
    override var postidentType: PostidentTypeDTO,

    @Json(name = "modules")
    override val modules: IdentMethodModuleDTO,

    @Json(name = "callcenterCategory")
    override val callcenterCategory: String?,

    @Json(name = "caseStatus")
    val caseStatus: CaseStatusDTO?,

    @Json(name = "toMethodSelection")
    override val toMethodSelection: InteractionDTO?,

    @Json(name = "uploadDate")
    override val uploadDate: String?,

    @Json(name = "identificationGroups")
    override val identificationGroups: List<IdentificationGroupDTO>?,

): CaseResponse
