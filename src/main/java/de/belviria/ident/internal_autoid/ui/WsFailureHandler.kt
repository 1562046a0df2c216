/*
 * Reacts to a websocket failure. Once the step iteration reaches the retry limit, the attempt is
 * reported and logged as incomplete with a connection-problem code. The flashlight is switched off
 * if it is lit.
 */
package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_core.reporting.AutoIdErrorCode

internal class WsFailureHandler(
    private val fragment: AutoIdentFragment,
) {

    fun run() {
        if (fragment.act.stepIteration >= fragment.act.MAX_STEP_RETRIES) {
            fragment.act.sendIncomplete(
                AutoIdErrorCode.WS_CONNECTION_PROBLEM,
                fragment.act.getNoteWsError(fragment.act.MAX_STEP_RETRIES),
            )
            fragment.act.logIncompleteReason(
                AutoIdErrorCode.WS_CONNECTION_PROBLEM,
                "maximum number of retries exceeded",
            )
        }
        // This runs whether or not the retry limit was reached.
        if (fragment.camera.isFlashlightOn) {
            fragment.camera.toggleFlashlight()
        }
    }
}
