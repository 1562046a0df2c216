package de.belviria.ident.internal_eid

import de.belviria.ident.internal_core.rest.CaseResponseDTO

/**
 * There is no separate help layout; this reuses ErrorScreen and passes attemptId on.
 */
internal fun HelpScreen(
    activity: EidIdentActivity,
    caseResponse: CaseResponseDTO,
    onRetryClicked: () -> Unit,
    onBackClicked: () -> Unit,
    attemptId: String?,
): EidScreen = ErrorScreen(
    presenter = activity,
    case = caseResponse,
    onRetry = onRetryClicked,
    onCancel = onBackClicked,
    attemptId = attemptId,
)
