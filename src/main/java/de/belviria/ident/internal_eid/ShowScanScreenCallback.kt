/*
 * Re-shows the scan screen, reading the Ref at call time so it uses whatever screen the Ref then
 * holds.
 */
package de.belviria.ident.internal_eid

import kotlin.jvm.internal.Ref

@Suppress("FunctionName")
internal fun ShowScanScreenCallback(manager: EidManager, scanScreen: Ref.ObjectRef<ScanScreen>) =
    object : Function0<Unit> {
        override fun invoke() = manager.setScreen(scanScreen.element)
    }
