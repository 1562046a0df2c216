/*
 * Runs the scan step once PIN and CAN are entered. It shows the scan screen, sends the CAN and
 * suspends until the SDK asks for the PIN. Then it sends the PIN, suspends until a successful
 * result, waits for the ident status and shows the success screen. Each wait's listener is
 * unsubscribed in finally on every exit path, and any failure goes to handleError.
 */
package de.belviria.ident.internal_eid

import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.util.log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("FunctionName")
internal suspend fun EidManager.pinCanEnteredScan(isPinChange: Boolean, pin: String, can: String) {
    try {
        log("pinEntered wait for EnterPinEvent")

        // Held in a Ref so that PinEnteredHelpCallback can reach the screen created in the same
        // expression.
        val scanScreen = Ref.ObjectRef<ScanScreen>()
        scanScreen.element = ScanScreen(
            context = if (isPinChange) ScanScreen.IdentContext.PIN_CHANGE else ScanScreen.IdentContext.IDENT,
            helpCallback = PinEnteredHelpCallback(this, scanScreen)
        )


        setScreen(scanScreen.element)

        if (isPinChange) {
            // A PIN change continues through EnterNewPinScreen and RepeatNewPinCallback instead of
            // the CAN and PIN exchange below.
            setScreen(EnterNewPinScreen(pin, can, RepeatNewPinCallback(this)))
            return
        }

        val block: suspend () -> Unit =
            SendCommandBlock(command = EidCommandDto(EidCommandDto.CommandType.SET_CAN, value = can), sdkWrapper = this)

        // Send the CAN, then wait for the EnterPin event
        val listener = Ref.ObjectRef<((EidMessage) -> Unit)?>()
        // The cast holds because PinCanCommandListener resumes normally only with an
        // EnterPinEvent; every failure arrives as an exception instead.
        val enterPinEvent = (try {
            suspendCancellableCoroutine<Any?> { cont ->
                listener.element = PinCanCommandListener(cont, null)
                launch(block = WaitForSdkResultBlock(this, listener, block))
            }
        } finally {
            log("suspendCoroutine finished")
            listener.element?.let { eidMessage.unsubscribe(it) }
        }) as EnterPinEvent

        activity.setIsReadingNfc(true)
        scanScreen.element.showOverlay(true)

        // The SDK still wants a CAN, so the PIN is not sent and the user is moved to the CAN info
        // screen.
        if (enterPinEvent.requireCan) {
            setScreen(if (isPinChange) transportCanInfoScreen else canInfoScreen)
            return
        }

        emmiReporter.send(LogEvent.EI_PIN_CHECK, attemptId = Commons.attemptId)

        val enterPinBlock: suspend () -> Unit =
            SendCommandBlock(command = EidCommandDto(EidCommandDto.CommandType.SET_PIN, value = pin), sdkWrapper = this)

        val pinListener = Ref.ObjectRef<((EidMessage) -> Unit)?>()
        try {
            suspendCancellableCoroutine<Any?> { cont ->
                pinListener.element = PinCommandListener(cont, null)
                launch(block = WaitForSdkResultBlock(this, pinListener, enterPinBlock))
            }
        } finally {
            log("suspendCoroutine finished")
            pinListener.element?.let { eidMessage.unsubscribe(it) }
        }

        // Reached only after PinCommandListener resumed with EidResultOk.
        waitForIdentStatusCompletion()
        currentStatus = EidManager.CurrentStatus.SUCCESS

        setScreen(
            SuccessScreen(
                identStatusDto = caseResponse.modules.identStatus,
                finishCallback = PinCanFinishCallback(this)
            )
        )
    } catch (t: Throwable) {
        handleError(t)
    }
}
