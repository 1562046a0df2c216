package de.belviria.ident.internal_eid

import kotlin.jvm.internal.Ref

@Suppress("FunctionName")
internal fun PinEnteredHelpCallback(manager: EidManager, scanScreen: Ref.ObjectRef<ScanScreen>) =
    object : Function0<Unit> {
        override fun invoke() {
            manager.setScreen(
                HelpScreen(
                    handler = manager.activity,
                    caseResponseDto = manager.caseResponse,
                    cancelCallback = ShowScanScreenCallback(manager, scanScreen),
                    finishCallback = FinishActivityCallback(manager),
                    attemptId = manager.attemptId
                )
            )
        }
    }
