package de.belviria.ident.internal_eid

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Sends [command] to the eID client of [sdkWrapper]. */
@Suppress("FunctionName")
internal fun SendCommandBlock(command: EidCommandDto, sdkWrapper: EidManager): suspend () -> Unit = {
    sdkWrapper.send(command)
}

/** Subscribes the listener that waits for the client's answer, then runs [block] (the command). */
@Suppress("FunctionName")
internal fun WaitForSdkResultBlock(
    manager: EidManager,
    listener: Ref.ObjectRef<((EidMessage) -> Unit)?>,
    block: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    listener.element?.let { manager.eidMessage.subscribe(it) }
    block()
}

/** The new PIN was repeated: change it on the card (with the transport PIN and, where asked, the CAN). */
@Suppress("FunctionName")
internal fun RepeatNewPinResultCallback(manager: EidManager) = object : Function3<String, String, String?, Unit> {
    // can is null when the card did not ask for the CAN.
    override fun invoke(transportPin: String, newPin: String, can: String?) = manager.changePin(transportPin, newPin, can)
}

/** The client's messages as events, to listeners that come and go (also while one is handled). */
internal class EidMessageSubject {
    private val listeners = mutableListOf<(EidMessage) -> Unit>()

    fun subscribe(listener: (EidMessage) -> Unit) {
        listeners.add(listener)
    }

    fun unsubscribe(listener: (EidMessage) -> Unit) {
        // Removes one equal entry. A listener subscribed twice needs two calls.
        listeners.remove(listener)
    }

    /** Hands [message] to every listener subscribed now; false when there is none. */
    fun emit(message: EidMessage): Boolean {
        // A copy, so listeners may subscribe or unsubscribe while called without disturbing the
        // loop. A listener added during the loop misses this message.
        val current = listeners.toList()
        current.forEach { it(message) }
        // False tells the caller nobody was waiting, so it acts on the message itself.
        return current.isNotEmpty()
    }
}
