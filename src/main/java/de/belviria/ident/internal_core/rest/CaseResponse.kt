package de.belviria.ident.internal_core.rest

/**
 * What the middleware answers for a case: the case itself ([CaseResponseDTO]) or the contact data
 * it still lacks ([ContactDataDTO]), which carries none of the case's members.
 */
interface CaseResponse {
    /**
     * Every member defaults to null, so a ContactDataDTO answers null for all of them; check for a
     * case before relying on any member.
     */
    val caseId: String? get() = null
    val bcId: String? get() = null
    val bcName: String? get() = null
    val principalDisplayName: String? get() = null
    val legalEntity: String? get() = null
    val postidentType: PostidentTypeDTO? get() = null
    val modules: IdentMethodModuleDTO? get() = null
    val callcenterCategory: String? get() = null
    val toMethodSelection: InteractionDTO? get() = null
    val uploadDate: String? get() = null
    val identificationGroups: List<IdentificationGroupDTO>? get() = null
}
