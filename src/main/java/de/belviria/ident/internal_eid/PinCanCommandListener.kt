/*
 * Builds a listener that turns eid messages into the outcome of one suspended wait. An
 * EnterPinEvent resumes the continuation with that event. Bad-state events, result errors and
 * error messages resume it with an exception instead. Every resume checks cont.isActive first, so
 * only the first outcome counts and later messages change nothing.
 */
package de.belviria.ident.internal_eid

import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_eid.EidResultDto.EidResultMinor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

@Suppress("FunctionName")
internal fun PinCanCommandListener(
    cont: CancellableContinuation<Any?>,
    tagDetected: ((hasTag: Boolean) -> Unit)?
) = object : Function1<EidMessage, Unit> {
    override fun invoke(event: EidMessage) {
        when (event) {

            is BadStateEvent -> {
                // Failures, too, resume only while cont is active, so a late one after a result or
                // an earlier failure is dropped.
                if (cont.isActive) cont.resumeWithException(EidError.BAD_STATE.exception())
            }

            is EidResultError -> {
                log(event.result.toString())

                // Maps the SDK's minor result to an EidError; for example CARD_REMOVED and
                // PROCESS_CANCELLED both become CARD_READ_CONNECTION_LOST, and INTERNAL_ERROR and
                // UNKNOWN_ERROR both become INTERNAL_ERROR.
                val error = when (event.result.minor) {
                    EidResultMinor.CARD_REMOVED,
                    EidResultMinor.PROCESS_CANCELLED -> EidError.CARD_READ_CONNECTION_LOST
                    EidResultMinor.INTERNAL_ERROR -> EidError.INTERNAL_ERROR
                    EidResultMinor.TRUSTED_CHANNEL_ESTABLISHMENT_FAILED -> EidError.TRUSTED_CHANNEL_FAILURE
                    EidResultMinor.PARAMETER_ERROR -> EidError.PARAMETER_ERROR
                    EidResultMinor.WRONG_API_ERROR -> EidError.CARD_NOT_SUPPORTED
                    EidResultMinor.VALIDITY_VERIFICATION_FAILED -> EidError.CARD_EXPIRED
                    EidResultMinor.COMMUNICATION_ERROR -> EidError.GENERAL_ERROR_BACKEND
                    EidResultMinor.NO_PERMISSION -> EidError.AUTHENTICATION_ERROR
                    EidResultMinor.UNKNOWN_ERROR -> EidError.INTERNAL_ERROR
                    else -> {
                        // Any minor value not listed above falls back to the generic
                        // RESULT_MINOR_ERROR.
                        EidError.RESULT_MINOR_ERROR
                    }
                }
                if (cont.isActive) cont.resumeWithException(error.exception())
            }

            is EidErrorMessage -> {
                if (cont.isActive) cont.resumeWithException(event.error)
            }

            is EnterPinEvent -> {
                if (cont.isActive) {
                    cont.resume(event)
                }
            }

            is ReadEvent -> {
                if (cont.isActive) {
                    // Read events never resume cont; they only report whether a card is present,
                    // and they are ignored when no tagDetected callback was given.
                    tagDetected?.invoke(event.card != null)
                }
            }

            else -> Unit
        }

    }
}
