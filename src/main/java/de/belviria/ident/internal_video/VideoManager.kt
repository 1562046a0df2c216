/*
 * Runs one video call on a main-dispatched scope. startCall creates an attempt, loads a launch ID,
 * sends the makeup-room timings, requests a chat, and then polls the chat's changes until chat
 * becomes null. onChange dispatches each change. Messages update the LiveData state, the events
 * and the fields read by the UI. WebRTC data start the media and negotiate the connection. Endings
 * from the server, failures in the poll loop and the user's hang-up all go through end. end clears
 * chat, which stops the loop and turns sendMessage, sendTan and hangUp into no-ops, then stops the
 * media and publishes the final state.
 */
package de.belviria.ident.internal_video

import android.content.Context
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.MakeupRoomDataDTO
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_video.rest.AnswerDataDTO
import de.belviria.ident.internal_video.rest.CandidateDataDTO
import de.belviria.ident.internal_video.rest.ChatChangeMessageDTO
import de.belviria.ident.internal_video.rest.ChatChangeTypeDTO
import de.belviria.ident.internal_video.rest.ChatChangeTypeDTO.ChatChangeType
import de.belviria.ident.internal_video.rest.ChatRequestDataDTO
import de.belviria.ident.internal_video.rest.ChatRequestInfoDTO
import de.belviria.ident.internal_video.rest.ChatResponseDTO
import de.belviria.ident.internal_video.rest.VideoEmmiService
import de.belviria.ident.internal_video.rest.videoMoshi
import de.belviria.ident.internal_video.ui.AbortReason
import fm.icelink.Candidate
import fm.icelink.Connection
import fm.icelink.SessionDescription
import fm.icelink.SessionDescriptionType
import fm.icelink.VideoConfig
import fm.icelink.android.CameraSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * One video call: the attempt at the middleware, the chat with the agent (polled for its changes),
 * the media and their connection, screenshots, TAN and messages, and how the call ended. Its state
 * and events are set on the main thread.
 */
internal class VideoManager(private val context: Context, private val caseOf: () -> CaseResponseDTO) {
    /**
     * POLL_INTERVAL_MS is the pause between two change polls. TARGET_BITRATE is handed to the
     * local media.
     */
    companion object {
        const val POLL_INTERVAL_MS = 500L
        private const val TARGET_BITRATE = 1000
    }

    /**
     * attemptId is set as soon as the middleware returns the attempt. launchId stays null when the
     * loaded launch ID is not valid.
     */
    var attemptId: String? = null
        private set
    var launchId: String? = null
        private set
    /**
     * Starts in MAKEUP_ROOM. startCall moves it to WAITING_FOR_AGENT, workflow messages set the
     * agent's states, and end sets the final state.
     */
    val currentState = MutableLiveData(VideoState.MAKEUP_ROOM)
    val events = MutableLiveData<NovomindEvent>()
    /**
     * The chat history in arrival order. The agent's texts are added with true and the user's own
     * texts with false, and each entry is also emitted as an event.
     */
    val messages = mutableListOf<NovomindEvent.ChatMessage>()
    var agentName: String? = null
        private set
    var userData: ChatChangeMessageDTO.WorkflowUserDataDTO? = null
        private set
    var abortReason: AbortReason? = null
        private set
    var cancelReason: String? = null
        private set
    var signingToken: String? = null
        private set
    /**
     * startMedia sets localMedia, remoteMedia and streamControl together. stopMedia does not clear
     * them, so the media are not started a second time for the same manager.
     */
    var localMedia: InternalLocalMedia? = null
        private set
    var remoteMedia: InternalRemoteMedia? = null
        private set
    var streamControl: StreamControl? = null
        private set
    val screenshots = ScreenshotHandling()
    /**
     * Stays null until startMedia. WebRTC data are ignored without a connection.
     */
    private var connection: Connection? = null
    /**
     * Holds the chat ID and token used by every send. It is non-null from requestChat until end,
     * so it also marks the call as active.
     */
    private var chat: ChatResponseDTO? = null
    /**
     * Covers both the call setup and the poll loop, so cancelling it in end stops whichever one is
     * running.
     */
    private var poll: Job? = null
    /**
     * With SupervisorJob, a failing screenshot or send coroutine does not cancel the poll loop or
     * its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Taken when the manager is created, so the makeup-room data report the time from then until
     * the call starts.
     */
    private val makeupRoomStart = System.currentTimeMillis()

    val isCallActive get() = chat != null

    /** The user calls from the makeup room, in [language]: attempt, chat request, then the chat's changes. */
    fun startCall(language: String) {
        // The case is read once, and the whole call uses these values.
        val case = caseOf()
        currentState.value = VideoState.WAITING_FOR_AGENT
        poll = scope.launch {
            try {
                val attempt = VideoEmmiService.createAttempt(case.caseId).attemptId.also { attemptId = it }
                // takeIf turns an invalid launch ID into null, and the chat request then carries
                // null.
                launchId = VideoEmmiService.loadChatLaunchId(case.caseId).takeIf { it.isValid() }?.chatLaunchId
                VideoEmmiService.sendMakeupRoomData(case.caseId, attempt, MakeupRoomDataDTO(makeupRoomStart, language,
                    true, System.currentTimeMillis(), System.currentTimeMillis()))
                // A case without a call-center category is requested as "video".
                chat = VideoEmmiService.requestChat(ChatRequestDataDTO(case.caseId, case.callcenterCategory ?: "video",
                    language, "android", ChatRequestInfoDTO(case.bcId, case.bcName, launchId)))
                while (true) {
                    // The loop ends once chat is null, which end sets, even when end ran during
                    // the previous batch.
                    val current = chat ?: break
                    // The null check stops the rest of a batch after a change ended the call. For
                    // example, with a batch of [END, MESSAGE], only END is handled.
                    VideoEmmiService.changes(current).changesType.forEach { if (chat != null) onChange(it) }
                    withContext(Dispatchers.IO) { delay(POLL_INTERVAL_MS) } // in real time, off the main looper
                }
            } catch (e: CancellationException) {
                // Cancellation from end or release is rethrown so that it is not logged or ended a
                // second time as an error.
                throw e
            } catch (e: Exception) {
                log(e)
                // Any failure while setting up or polling, including a parse failure in onChange,
                // ends the call as an error.
                end(VideoState.CALL_ENDED_BY_ERROR, AbortReason.ERROR)
            }
        }
    }

    private suspend fun onChange(change: ChatChangeTypeDTO) {
        when (change.type) {
            // The accepted change may carry only a new ID or only a new token. The missing part is
            // kept from the current chat, e.g. a null token with a new chatId keeps the old token.
            ChatChangeType.ACCEPTED -> chat = ChatResponseDTO(change.chatId ?: chat!!.chatId, change.token ?: chat!!.token)
            ChatChangeType.MESSAGE -> change.message?.let { onMessage(it) }
            ChatChangeType.WEBRTC -> change.data?.let { onWebRtc(it) }
            ChatChangeType.NO_AGENT -> end(VideoState.CALL_ENDED_BY_ERROR, AbortReason.NO_AGENT, NovomindEvent.NoAgentAvailable)
            ChatChangeType.TIMEOUT -> end(VideoState.CALL_ENDED_BY_ERROR, AbortReason.TIMEOUT_IN_QUEUE, NovomindEvent.TimeoutInQueue)
            // END counts as success only if the agent had already set the workflow to END_CHAT;
            // otherwise it counts as the agent hanging up.
            ChatChangeType.END -> if (currentState.value == VideoState.END_CHAT) {
                end(VideoState.CALL_ENDED_SUCCESSFULLY, null)
            } else {
                end(VideoState.CALL_ENDED_BY_AGENT, AbortReason.AGENT_HANGUP)
            }
            // Unknown changes are only logged, and polling goes on.
            ChatChangeType.UNKNOWN -> log("unknown chat change: $change")
        }
    }

    private fun onMessage(message: ChatChangeMessageDTO) {
        when (message) {
            is ChatChangeMessageDTO.WaitingLineDTO -> events.value = NovomindEvent.WaitingTime(message.waitingLine.timeSeconds)
            is ChatChangeMessageDTO.WorkflowStateDTO -> {
                // The first workflow state starts the camera and the connection. Later states only
                // move currentState.
                if (localMedia == null) startMedia()
                // Mapped by constant name, so a state with no VideoState of the same name throws
                // here and ends the call as an error.
                currentState.value = message.workflowActiveState.videoState
            }
            is ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO -> agentName = message.workflowUpdateAgentName
            is ChatChangeMessageDTO.WorkflowUserDataDTO -> {
                userData = message
                events.value = NovomindEvent.WorkflowUserData(message)
            }
            is ChatChangeMessageDTO.WorkflowTanResultDTO -> events.value = NovomindEvent.TanResult(message.tanValid)
            is ChatChangeMessageDTO.TextMessageDTO -> addMessage(NovomindEvent.ChatMessage(message.text, true))
            is ChatChangeMessageDTO.WorkflowScreenshotRequestDTO -> takeScreenshot(message.name)
            is ChatChangeMessageDTO.WorkflowDocumentExtracted -> screenshots.cropCurrentDocument = message.crop
            is ChatChangeMessageDTO.WorkflowSigningRedirectToken -> signingToken = message.signingRedirectToken
            is ChatChangeMessageDTO.WorkflowCancelledProcess -> if (message.workflowCancelledProcess) {
                cancelReason = message.workflowCancelledReason
                end(VideoState.CANCELED_VERIFY_PROCESS, AbortReason.AGENT_CANCELLED)
            }
        }
    }

    /** The agent's offer is answered (then the own candidates follow); its candidates connect. */
    private suspend fun onWebRtc(data: String) {
        // WebRTC data that arrive without a chat are ignored.
        val chat = chat ?: return
        if (localMedia == null) startMedia()
        val connection = connection ?: return
        // Only "offer" and "candidate" are handled, and other types fall through without effect.
        when (JSONObject(data).optString("type")) {
            "offer" -> {
                // The candidate handler is registered before the remote description and the
                // answer, so candidates found meanwhile are held back and sent after the answer.
                val candidates = mutableListOf<Candidate>()
                connection.addOnLocalCandidate { candidates += it }
                connection.setRemoteDescription(SessionDescription(SessionDescriptionType.Offer, JSONObject(data).getString("sdp")))
                VideoEmmiService.sendWebRtc(chat, AnswerDataDTO(sdp = connection.createAnswer().sdp))
                // Each held candidate goes out as its own message, with its SDP attribute and
                // media line index.
                candidates.forEach { VideoEmmiService.sendWebRtc(chat, CandidateDataDTO(candidate =
                    CandidateDataDTO.CandidateDataCandidateDTO(it.sdpCandidateAttribute, it.sdpMediaIndex))) }
            }
            "candidate" -> videoMoshi.adapter(CandidateDataDTO::class.java).fromJson(data)!!.candidate.let {
                connection.addRemoteCandidate(Candidate(it.candidate, it.sdpMLineIndex))
            }
        }
    }

    private fun startMedia() {
        // Local and remote media share one echo-cancellation context.
        val aec = CustomAecContext()
        // Captures at 640×480 with 15 frames per second.
        val local = InternalLocalMedia(context, true, VideoConfig(640, 480, 15.0), aec, TARGET_BITRATE)
        val remote = InternalRemoteMedia(context, true, aec)
        localMedia = local
        remoteMedia = remote
        connection = Connection(local, remote)
        // Screenshots and the stream controls need the camera source behind the local video.
        streamControl = StreamControl(local.videoSource as CameraSource)
        local.start()
    }

    private fun stopMedia() {
        // The connection is closed before the local media stop.
        connection?.close()
        localMedia?.stop()
    }

    private fun takeScreenshot(name: String) {
        // A request that comes before the media exist is ignored.
        val source = streamControl?.source ?: return
        scope.launch {
            // The upload indicator stays on while the frame is grabbed and sent, and the finally
            // block clears it on success, failure and cancellation.
            streamControl?.isUploadIndicatorVisible = true
            try {
                val image = screenshots.takeScreenshot(source)
                streamControl?.animateScreenshot()
                // The payload holds the requested name, the frame size and the frame bytes as
                // Base64 without line breaks.
                val upload = mapOf("name" to name, "width" to image.width, "height" to image.height,
                    "image" to Base64.encodeToString(image.data, Base64.NO_WRAP))
                // If the call ended during the grab, nothing is sent.
                chat?.let { VideoEmmiService.send(it, "screenshots", videoMoshi.adapter(Map::class.java).toJson(upload)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed screenshot is only logged, and the call goes on.
                log(e)
            } finally {
                streamControl?.isUploadIndicatorVisible = false
            }
        }
    }

    private fun addMessage(message: NovomindEvent.ChatMessage) {
        messages += message
        events.value = message
    }

    fun sendMessage(text: String) {
        val chat = chat ?: return
        // The message is shown before it is sent, so it stays in the history even when sending
        // fails and is only logged.
        addMessage(NovomindEvent.ChatMessage(text, false))
        scope.launch { runCatching { VideoEmmiService.sendMessage(chat, text) }.onFailure { log(it) } }
    }

    fun sendTan(tan: String) {
        // Ignored without a chat. Whether the TAN was right comes back later as a TanResult event.
        val chat = chat ?: return
        scope.launch {
            runCatching { VideoEmmiService.send(chat, "tan", videoMoshi.adapter(Map::class.java).toJson(mapOf("tan" to tan))) }
                .onFailure { log(it) }
        }
    }

    /** The user hangs up: the chat server is told, the call ends. */
    fun hangUp() {
        val chat = chat ?: return
        // Runs outside the manager's scope, so the scope.cancel that release calls right after
        // hangUp does not cancel this send.
        CoroutineScope(Dispatchers.Main).launch { runCatching { VideoEmmiService.send(chat, "stop", "{}") }.onFailure { log(it) } }
        // The call ends at once, without waiting for the stop message.
        end(VideoState.CALL_ENDED_BY_USER, AbortReason.USER_HANGUP)
    }

    private fun end(state: VideoState, reason: AbortReason?, event: NovomindEvent? = null) {
        // chat is cleared first so that the loop and the sends stop. The event is set before the
        // state, so observers get the reason before the final state.
        chat = null
        abortReason = reason
        stopMedia()
        event?.let { events.value = it }
        currentState.value = state
        // When end runs inside the poll coroutine, the cancel takes effect at its next suspension,
        // the delay.
        poll?.cancel()
    }

    /** The call's screen is gone for good: a running call is hung up, the rest stops. */
    fun release() {
        // hangUp does nothing once chat is null. stopMedia then still closes any media, and
        // cancelling the scope stops the poll and any screenshot upload.
        hangUp()
        stopMedia()
        scope.cancel()
    }
}
