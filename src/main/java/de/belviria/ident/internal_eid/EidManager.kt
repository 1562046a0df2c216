/*
 * Drives one eID run against the eID client service: start binds it, the connection starts the
 * workflow, and each JSON message the client sends back through the callback is handled on the
 * main dispatcher in onMessage. onMessage turns a message into an EidMessage, and dispatch offers
 * it first to the listeners subscribed to eidMessage (await and the PIN waits) and handles it
 * itself only when none is subscribed. Commands go out through send, which records the last SET_*
 * command so that a repeated PIN or CAN request can be read as a wrong entry. Screens are swapped
 * through setScreen inside one EidFragment, and failures go to handleError.
 */
package de.belviria.ident.internal_eid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.governikus.ausweisapp2.IAusweisApp2Sdk
import com.governikus.ausweisapp2.IAusweisApp2SdkCallback
import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.reporting.EmmiCoreReporter
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_eid.EidCommandDto.CommandType
import de.belviria.ident.internal_eid.EidMessageDto.MessageType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.security.SecureRandom
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

/**
 * One eID identification (or PIN change, then identification) of [activity]: binds the eID client's
 * service, runs its workflow, turns the client's messages into [EidMessage] events for those that
 * wait for them ([eidMessage]) and acts on the others: access rights, the card, the PIN entries.
 * The result goes to the middleware, whose status is polled until the case is complete.
 */
internal class EidManager(val activity: EidIdentActivity, val caseResponse: CaseResponseDTO) : CoroutineScope {

    companion object {
        /** The intent that binds the eID client's service (it is part of the app). */
        const val SERVICE_ACTION = "com.governikus.ausweisapp2.START_SERVICE"
        /**
         * waitForIdentStatusCompletion compares each polled statusCode with this value; only an
         * exact match ends the polling.
         */
        const val STATUS_COMPLETE = "Abgeschlossen"
        /**
         * 20 polls with 500 ms pauses give the middleware about ten seconds, plus request time,
         * before IDENT_STATUS_TIMEOUT.
         */
        const val STATUS_POLLS = 20
        const val STATUS_POLL_MILLIS = 500L
    }

    /**
     * STARTING until startWorkflow sets RUNNING; SUCCESS after the middleware confirms the case;
     * FAILED when handleError shows the error screen.
     */
    enum class CurrentStatus { STARTING, RUNNING, SUCCESS, FAILED }

    /**
     * SupervisorJob keeps one failing child from cancelling the others; Dispatchers.Main runs
     * every launch of this scope, message handling included, on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    var currentStatus = CurrentStatus.STARTING

    var attemptId: String? = null
        /**
         * Each new attempt id is also copied into Commons.attemptId, which launchPinEnteredScan
         * passes to the reporter.
         */
        private set(value) {
            field = value
            Commons.attemptId = value
        }

    val emmiReporter = EidReporter
    val eidMessage = EidMessageSubject()
    /**
     * These are getters, so each use builds a new screen.
     */
    val canInfoScreen: EidScreen get() = CanInfoScreen(this, pinChange = false)
    val transportCanInfoScreen: EidScreen get() = CanInfoScreen(this, pinChange = true)

    /** The PIN change is under way (else the identification). */
    var inPinChangeMode = false
        private set

    /** The card as the client last reported it. */
    var card: EidCardDto? = null
        private set

    private val fragment = EidFragment()
    /**
     * 16 random bytes written as 32 lowercase hex characters; this id goes to connectSdk and with
     * every send.
     */
    private val sessionId = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
    private var sdk: IAusweisApp2Sdk? = null
    /**
     * Kept from start until the service connects, because the workflow can only start then.
     */
    private var startInPinChangeMode = false
    private var workflowRunning = false
    /**
     * Non-null while a CANCEL is pending: the mode to restart in once the client reports that the
     * cancelled workflow has ended.
     */
    private var restartAfterCancel: Boolean? = null
    /**
     * The last SET_PIN, SET_CAN or SET_NEW_PIN sent; onMessage clears it on each new entry request
     * and reads its old value to tell a wrong entry from a first request.
     */
    private var sent: CommandType? = null
    private var requireCan = false
    /**
     * The PIN of the last SET_PIN, passed back to the PIN entry screen after a wrong PIN.
     */
    private var lastPin: String? = null
    private var accessRights: EidAccessRightsDto? = null
    private var refreshUrl: String? = null
    /**
     * The new PIN after a successful change; askPin uses it once, for the identification that
     * follows, and then clears it.
     */
    private var changedPin: String? = null
    private var scanScreen: ScanScreen? = null
    private var screen: EidScreen? = null

    private val callback = object : IAusweisApp2SdkCallback.Stub() {
        override fun receive(json: String) {
            // receive may be called on another thread; launch moves the handling onto the main
            // dispatcher, so all state here is changed from one thread.
            launch { onMessage(json) }
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The callback is registered under sessionId before the workflow starts, so the answer
            // to the first command can reach it.
            sdk = IAusweisApp2Sdk.Stub.asInterface(service).also { it.connectSdk(sessionId, callback) }
            startWorkflow(startInPinChangeMode)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // sdk is nulled first, so any later send throws INTERNAL_ERROR instead of using the
            // lost service.
            sdk = null
            handleError(EidError.INTERNAL_ERROR.exception())
        }
    }

    /** Shows the screens, binds the client and starts the workflow once it is bound. */
    fun start(pinChange: Boolean) {
        startInPinChangeMode = pinChange
        activity.showContent(fragment)
        showScan()
        // The scan screen is already shown while binding; when bindService returns false, the
        // error screen replaces it. setPackage limits the intent to this app's own package.
        if (!activity.bindService(Intent(SERVICE_ACTION).setPackage(activity.packageName), connection, Context.BIND_AUTO_CREATE)) {
            handleError(EidError.INTERNAL_ERROR.exception())
        }
    }

    fun close() {
        // After cancel() the scope's job is finished, so nothing launched here runs again;
        // unbinding happens only when a service was connected.
        cancel()
        if (sdk != null) activity.unbindService(connection)
        sdk = null
    }

    fun setScreen(screen: EidScreen) {
        this.screen = screen
        // scanScreen keeps the latest ScanScreen even after other screens replace it, so status
        // and card events still update it.
        if (screen is ScanScreen) scanScreen = screen
        fragment.show(screen)
    }

    fun send(command: EidCommandDto) {
        when (command.cmd) {
            // workflowRunning tells restartProcess that it must CANCEL first; the SET_* type is
            // remembered for onMessage's wrong-entry check.
            CommandType.RUN_AUTH, CommandType.RUN_CHANGE_PIN -> workflowRunning = true
            CommandType.SET_PIN, CommandType.SET_CAN, CommandType.SET_NEW_PIN -> sent = command.cmd
            else -> Unit
        }
        // The PIN is stored before sending; with no bound service, the send below throws
        // INTERNAL_ERROR as an EidException.
        if (command.cmd == CommandType.SET_PIN) lastPin = command.value
        (sdk ?: throw EidError.INTERNAL_ERROR.exception()).send(sessionId, moshi.adapter(EidCommandDto::class.java).toJson(command))
    }

    /** Starts the workflow anew; [cancelWorkflow]: the running one is cancelled first. */
    fun restartProcess(cancelWorkflow: Boolean, inPinChangeMode: Boolean) {
        // Cancels pending coroutines, such as an await or a PIN wait, but not the scope itself, so
        // new launches still work.
        coroutineContext.cancelChildren()
        // With a workflow running, the client has to end it first: CANCEL goes out, and onMessage
        // starts the new workflow when a BAD_STATE, an AUTH with a result or a CHANGE_PIN with
        // success arrives.
        if (cancelWorkflow && workflowRunning) {
            restartAfterCancel = inPinChangeMode
            send(EidCommandDto(CommandType.CANCEL))
        } else {
            startWorkflow(inPinChangeMode)
        }
    }

    /**
     * Resets the per-workflow state, then sends RUN_CHANGE_PIN, or creates a middleware attempt
     * and sends RUN_AUTH with that attempt's TC token address; any failure goes to handleError.
     */
    private fun startWorkflow(pinChange: Boolean) = launch {
        try {
            inPinChangeMode = pinChange
            currentStatus = CurrentStatus.RUNNING
            accessRights = null
            refreshUrl = null
            sent = null
            showScan()
            if (pinChange) {
                send(EidCommandDto(CommandType.RUN_CHANGE_PIN))
            } else {
                val attempt = EidEmmiService.createAttempt(caseResponse.caseId).attemptId
                // Stored before RUN_AUTH goes out, so that waitForIdentStatusCompletion has it
                // later.
                attemptId = attempt
                send(EidCommandDto(CommandType.RUN_AUTH, EidEmmiService.tcTokenUrl(caseResponse.caseId, attempt), developerMode = false))
            }
        } catch (t: Throwable) {
            handleError(t)
        }
    }

    private fun showScan(): ScanScreen {
        // The screen's help callback needs the screen itself, so the reference exists before the
        // screen and is filled right after; the context follows inPinChangeMode as it is at the
        // call, which startWorkflow sets before calling.
        val ref = Ref.ObjectRef<ScanScreen>()
        ref.element = ScanScreen(
            context = if (inPinChangeMode) ScanScreen.IdentContext.PIN_CHANGE else ScanScreen.IdentContext.IDENT,
            helpCallback = PinEnteredHelpCallback(this, ref)
        )
        setScreen(ref.element)
        return ref.element
    }

    /** A message of the client: as an event to those waiting, else acted on here. */
    private fun onMessage(json: String) {
        val dto = try {
            moshi.adapter(EidMessageDto::class.java).fromJson(json)!!
        } catch (e: Exception) {
            // JSON that can't be parsed ends the run through handleError.
            return handleError(e)
        }
        val ended = dto.msg == MessageType.BAD_STATE ||
            (dto.msg == MessageType.AUTH && dto.result != null) || (dto.msg == MessageType.CHANGE_PIN && dto.success != null)
        if (ended) workflowRunning = false
        // With a restart pending, the ending message is not handled any further: the new workflow
        // starts in the saved mode instead.
        restartAfterCancel?.takeIf { ended }?.let {
            restartAfterCancel = null
            startWorkflow(it)
            return
        }
        // The card comes from the reader of a READER message or from the message itself; a null
        // keeps the last known card, so a later ENTER_PIN can still build its event.
        val cardNow = dto.reader?.card ?: dto.card
        if (cardNow != null) card = cardNow
        val wasSent = sent
        // Each new entry request clears sent, but its old value, wasSent, decides below whether
        // the request follows a wrong entry.
        if (dto.msg in listOf(MessageType.ENTER_PIN, MessageType.ENTER_CAN, MessageType.ENTER_PUK, MessageType.ENTER_NEW_PIN)) sent = null
        val event: EidMessage = when (dto.msg) {
            MessageType.AUTH -> dto.result?.let { EidAuthEvent(dto.url, it) }
            MessageType.CHANGE_PIN -> dto.success?.let { ChangePinResultEvent(it) }
            MessageType.ACCESS_RIGHTS -> dto.accessRights
            MessageType.CERTIFICATE -> dto.certificate?.also { it.validity = dto.validity }
            MessageType.INSERT_CARD -> ReadEvent(null)
            MessageType.READER -> ReadEvent(dto.reader?.card)
            MessageType.ENTER_PIN, MessageType.ENTER_CAN -> {
                requireCan = dto.msg == MessageType.ENTER_CAN
                // Examples: SET_PIN sent, then ENTER_PIN again gives WRONG_PIN; SET_PIN then
                // ENTER_CAN also gives WRONG_PIN, with requireCan set; SET_CAN then ENTER_CAN
                // again gives WRONG_CAN; SET_CAN then ENTER_PIN is a normal request. A normal
                // request flags a card retryCounter below 3 and is dropped when no card is known
                // yet.
                when {
                    wasSent == CommandType.SET_PIN -> EidErrorMessage(EidError.WRONG_PIN.exception())
                    wasSent == CommandType.SET_CAN && requireCan -> EidErrorMessage(EidError.WRONG_CAN.exception())
                    else -> card?.let { EnterPinEvent(requireCan, it.retryCounter < 3, it) }
                }
            }
            // A request for the PUK ends the run as CARD_BLOCKED.
            MessageType.ENTER_PUK -> EidErrorMessage(EidError.CARD_BLOCKED.exception())
            MessageType.ENTER_NEW_PIN -> EnterNewPinEvent
            MessageType.BAD_STATE -> BadStateEvent(dto.error)
            MessageType.STATUS -> dto.status
            // These types, and the ones above whose field is null, give no event and stop here.
            MessageType.INFO, MessageType.INVALID -> null
        } ?: return
        // An AUTH event is replaced by EidResultOk or EidResultError once its refresh address has
        // been saved.
        dispatch(if (event is EidAuthEvent) authResult(event) else event)
    }

    /** The client's result: its refresh address goes to the middleware later. */
    private fun authResult(event: EidAuthEvent): EidMessage {
        // The address is kept even for a failed result; waitForIdentStatusCompletion sends it to
        // the middleware later.
        refreshUrl = event.url
        return if (event.result.isOk) EidResultOk else EidResultError(event.result)
    }

    private fun dispatch(event: EidMessage) {
        when (event) {
            is EidStatusDto -> scanScreen?.showProgress(event.progress)
            is ReadEvent -> scanScreen?.showCardDetected(event.card != null)
            else -> Unit
        }
        // Progress and card presence always reach the scan screen; emit reports whether a listener
        // took the event, and the manager handles the event only when none did.
        if (eidMessage.emit(event)) return
        when (event) {
            is EidAccessRightsDto -> {
                // The rights are held until the certificate arrives; both then go to
                // AccessRightsScreen, whose accept sends ACCEPT.
                accessRights = event
                send(EidCommandDto(CommandType.GET_CERTIFICATE))
            }
            is EidCertificateDto -> setScreen(AccessRightsScreen(accessRights, event) { send(EidCommandDto(CommandType.ACCEPT)) })
            is ReadEvent -> if (event.card == null) {
                // With no card on the reader, the scan screen comes back if another screen is
                // shown, and the screen stays on while the app waits for the card.
                if (screen !is ScanScreen) showScan()
                activity.setIsReadingNfc(true)
            }
            is EnterPinEvent -> askPin(event)
            is EidResultError -> handleError(EidError.RESULT_MINOR_ERROR.exception())
            is EidErrorMessage -> handleError(event.error)
            is BadStateEvent -> handleError(EidError.BAD_STATE.exception())
            else -> Unit
        }
    }

    private fun askPin(event: EnterPinEvent) {
        // Reading stops while the user types, so the screen can turn off again.
        activity.setIsReadingNfc(false)
        val pin = changedPin
        when {
            // A CAN request comes first; next, a PIN just set by changePin is sent at once, in
            // identification mode only; otherwise the PIN entry screen is shown.
            event.requireCan -> setScreen(if (inPinChangeMode) transportCanInfoScreen else canInfoScreen)
            pin != null && !inPinChangeMode -> {
                changedPin = null
                launchPinEnteredScan(pin)
            }
            else -> setScreen(PinEntryScreen(this, withCan = false))
        }
    }

    fun launchPinCanEnteredScan(isPinChange: Boolean, pin: String, can: String) {
        launch { pinCanEnteredScan(isPinChange, pin, can) }
    }

    /** The PIN alone: sent to the card; the result confirmed by the middleware; the success screen. */
    fun launchPinEnteredScan(pin: String) {
        launch {
            try {
                showScan().showOverlay(true)
                emmiReporter.send(LogEvent.EI_PIN_CHECK, attemptId = Commons.attemptId)
                val listener = Ref.ObjectRef<((EidMessage) -> Unit)?>()
                try {
                    // Suspends until the listener built from cont resumes it;
                    // WaitForSdkResultBlock subscribes that listener before it sends SET_PIN.
                    suspendCancellableCoroutine<Any?> { cont ->
                        listener.element = PinCommandListener(cont, null)
                        launch(block = WaitForSdkResultBlock(this@EidManager, listener,
                            SendCommandBlock(EidCommandDto(CommandType.SET_PIN, value = pin), this@EidManager)))
                    }
                } finally {
                    // The listener is removed however the wait ended: result, error or
                    // cancellation.
                    listener.element?.let { eidMessage.unsubscribe(it) }
                }
                // Only after the middleware reports the case complete is the run marked SUCCESS
                // and the success screen shown.
                waitForIdentStatusCompletion()
                currentStatus = CurrentStatus.SUCCESS
                setScreen(SuccessScreen(caseResponse.modules.identStatus, PinCanFinishCallback(this@EidManager)))
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    /** The PIN change on the card: (CAN,) transport PIN, new PIN; then the identification with the new PIN. */
    fun changePin(transportPin: String, newPin: String, can: String?) {
        launch {
            try {
                showScan().showOverlay(true)
                // Each step waits for the client's next request: an ENTER_PIN after the CAN, an
                // ENTER_NEW_PIN after the transport PIN, the CHANGE_PIN result after the new PIN;
                // an error event on the way throws.
                if (can != null) await(EidCommandDto(CommandType.SET_CAN, value = can)) { it is EnterPinEvent }
                await(EidCommandDto(CommandType.SET_PIN, value = transportPin)) { it is EnterNewPinEvent }
                val result = await(EidCommandDto(CommandType.SET_NEW_PIN, value = newPin)) { it is ChangePinResultEvent }
                if (!(result as ChangePinResultEvent).success) throw EidError.INTERNAL_ERROR.exception()
                // The workflow restarts as identification without a CANCEL, because the change
                // workflow has already ended; askPin then sends this PIN at the first ENTER_PIN.
                changedPin = newPin
                restartProcess(false, false)
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    /** Sends [command] and waits for the event that [expected] accepts; failures come as exceptions. */
    private suspend fun await(command: EidCommandDto, expected: (EidMessage) -> Boolean): EidMessage {
        val listener = Ref.ObjectRef<((EidMessage) -> Unit)?>()
        try {
            // The listener resumes on the expected event only while the continuation is active,
            // ignores everything once it is done, resumes with an exception on the three error
            // events and skips any other event, so the wait goes on.
            return suspendCancellableCoroutine { cont ->
                listener.element = { event ->
                    when {
                        expected(event) -> if (cont.isActive) cont.resume(event)
                        !cont.isActive -> Unit
                        event is EidErrorMessage -> cont.resumeWithException(event.error)
                        event is BadStateEvent -> cont.resumeWithException(EidError.BAD_STATE.exception())
                        event is EidResultError -> cont.resumeWithException(EidError.RESULT_MINOR_ERROR.exception())
                    }
                }
                // The launched block subscribes the listener and then sends, so the subscription
                // is in place before any answer comes.
                launch(block = WaitForSdkResultBlock(this, listener, SendCommandBlock(command, this)))
            }
        } finally {
            listener.element?.let { eidMessage.unsubscribe(it) }
        }
    }

    /** Hands the client's refresh address to the middleware, then polls the attempt until the case is complete. */
    suspend fun waitForIdentStatusCompletion() {
        // Both the attempt id and the refresh address must exist, meaning RUN_AUTH was started and
        // the client reported its result; otherwise INTERNAL_ERROR.
        val attempt = attemptId ?: throw EidError.INTERNAL_ERROR.exception()
        EidEmmiService.sendResult(caseResponse.caseId, attempt, refreshUrl ?: throw EidError.INTERNAL_ERROR.exception())
        withContext(Dispatchers.IO) {
            repeat(STATUS_POLLS) {
                // return@withContext ends the polling at the first complete status; after 20
                // misses the timeout error is thrown.
                if (EidEmmiService.loadStatus(caseResponse.caseId, attempt).statusCode == STATUS_COMPLETE) return@withContext
                delay(STATUS_POLL_MILLIS)
            }
            throw EidError.IDENT_STATUS_TIMEOUT.exception()
        }
    }

    /** A wrong PIN or CAN asks again; any other failure shows the error screen (retry, or back). */
    fun handleError(t: Throwable) {
        // Coroutines cancelled by close or restartProcess are not errors and show nothing.
        if (t is CancellationException) return
        log(t)
        // Any exception that is not an EidException, such as a network failure, counts as
        // GENERAL_ERROR_BACKEND.
        val error = (t as? EidException)?.error ?: EidError.GENERAL_ERROR_BACKEND
        when {
            // When a wrong PIN comes with a CAN request, the card now needs its CAN, so the CAN
            // info screen comes before any new entry.
            error == EidError.WRONG_PIN && requireCan -> setScreen(if (inPinChangeMode) transportCanInfoScreen else canInfoScreen)
            error == EidError.WRONG_PIN -> setScreen(PinEntryScreen(this, withCan = false, wrongPin = lastPin))
            error == EidError.WRONG_CAN -> setScreen(PinEntryScreen(this, withCan = true, canError = error.text))
            else -> {
                currentStatus = CurrentStatus.FAILED
                activity.setIsReadingNfc(false)
                // Retry restarts in the same mode, cancelling a running workflow first.
                setScreen(ErrorScreen(
                    presenter = activity,
                    case = caseResponse,
                    onRetry = { restartProcess(true, inPinChangeMode) },
                    onCancel = { activity.finishSdk(SdkResultCodes.RESULT_CANCELLED) },
                    attemptId = attemptId,
                    error = error,
                ))
            }
        }
    }
}

/** The eID module's events: each goes to the middleware at once. */
internal object EidReporter {
    /**
     * launchPinEnteredScan uses this for the PIN check event, and a flush follows every send.
     */
    fun send(logEvent: LogEvent, attemptId: String?) {
        EmmiCoreReporter.send(logEvent, attemptId = attemptId)
        EmmiCoreReporter.flush()
    }
}
