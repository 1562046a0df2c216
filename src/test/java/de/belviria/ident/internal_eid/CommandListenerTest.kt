package de.belviria.ident.internal_eid

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The listeners that wait for the eID client's answer to the PIN and the CAN. */
class CommandListenerTest {

    /** A failure message that comes after the answer or after an earlier failure is dropped. */
    @Test
    fun aLateFailureIsDropped() {
        runBlocking {
            // A continuation resumes only once, and a second resume throws IllegalStateException.
            // The listener must ignore the second message so the block completes cleanly.
            val answer = suspendCancellableCoroutine<Any?> { cont ->
                val listener = PinCommandListener(cont, null)
                listener(EidResultOk)
                listener(BadStateEvent("late"))
            }
            // The answer object is passed through as it is, not copied.
            assertSame(EidResultOk, answer)

            val failure = runCatching {
                suspendCancellableCoroutine<Any?> { cont ->
                    val listener = PinCanCommandListener(cont, null)
                    // The first failure wins: WRONG_CAN comes out, and the later BAD_STATE is
                    // dropped.
                    listener(EidErrorMessage(EidError.WRONG_CAN.exception()))
                    listener(EidErrorMessage(EidError.BAD_STATE.exception()))
                }
            }.exceptionOrNull()
            assertEquals(EidError.WRONG_CAN, (failure as EidException).error)
        }
    }
}
