/*
 * Shows a help screen whose retry returns to the scan screen held in the shared Ref, and whose
 * back button closes the activity.
 */
package de.belviria.ident.internal_eid

import kotlin.jvm.internal.Ref

@Suppress("FunctionName")
internal fun PinEnteredHelpCallback(manager: EidManager, scanScreen: Ref.ObjectRef<ScanScreen>) =
    object : Function0<Unit> {
        override fun invoke() {
            manager.setScreen(
                HelpScreen(
                    activity = manager.activity,
                    caseResponse = manager.caseResponse,
                    onRetryClicked = ShowScanScreenCallback(manager, scanScreen),
                    onBackClicked = FinishActivityCallback(manager),
                    attemptId = manager.attemptId
                )
            )
        }
    }
