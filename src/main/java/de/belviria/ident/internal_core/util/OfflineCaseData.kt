package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.rest.CaseResponseDTO

/**
 * Wrapper class for caseId and CaseResponseDTO (data of a case)
 */
@JsonClass(generateAdapter = true)
data class OfflineCaseData(
    val caseId: String,
    val case: CaseResponseDTO,
)
