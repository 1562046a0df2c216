package de.belviria.ident.internal_autoid

import android.app.Activity
import de.belviria.ident.internal_autoid.rest.DelphiRestService
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.camera.PiCamera
import de.belviria.ident.internal_core.rest.AutoIdentDocumentDTO
import de.belviria.ident.internal_core.rest.DvfNextRunResponseDTO
import de.belviria.ident.internal_core.rest.FvlcNextRunResponseDTO
import de.belviria.ident.internal_core.rest.KRestApi
import de.belviria.ident.internal_core.rest.moshi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import java.io.IOException
import java.util.Base64

/**
 * One run (DVF or FVLC) with the ML service over its websocket: sends the run's start, then the
 * camera's frames (JPEG) until the service has the frames it asked for. The service's messages
 * (JSON `type`): `accepted` (it sees the first frame: the run starts), `ack` (a frame came), `instruction` (what the user
 * must do now: a tilt or a liveness challenge, as a text key), `done` (the run is complete) and
 * `failed` (with a `reason`).
 */
internal class WebsocketManager(
    private val caseId: String,
    private val attemptId: String,
    private val autoId: String,
    private val listener: WsListener,
) {
    /** What the run tells its screen; called on OkHttp's thread. */
    interface WsListener {
        fun onInstruction(key: String)
        fun onRunFinished()
        fun onFailure(reason: String)
    }

    /** The frames the service acknowledged. */
    @Volatile
    var frameCount = 0
        private set

    private var camera: PiCamera? = null
    private var referenceImage: ByteArray? = null
    private var socket: WebSocket? = null
    /**
     * This completes once: normally on `accepted`, or exceptionally with an IOException for a
     * failure that comes before it.
     */
    private val accepted = CompletableDeferred<Unit>()
    @Volatile
    private var ended = false

    fun init(activity: Activity, camera: PiCamera, referenceImage: ByteArray?) {
        this.camera = camera
        this.referenceImage = referenceImage
    }

    /** Starts the DVF run of the checked [document]; returns once the service accepted it, else throws. */
    suspend fun startDvfRun(run: DvfNextRunResponseDTO, document: AutoIdentDocumentDTO?) = start(
        mapOf("step" to "dvf", "sequenceMediaRecordId" to run.sequenceMediaRecordId,
            "document" to document?.let { moshi.adapter(AutoIdentDocumentDTO::class.java).toJsonValue(it) })
    )

    /** Starts the FVLC run against the reference image; returns once the service accepted it. */
    suspend fun startFvLcRun(run: FvlcNextRunResponseDTO) = start(
        mapOf("step" to "fvlc", "sequenceMediaRecordId" to run.sequenceMediaRecordId,
            "referenceImageMediaRecordId" to run.referenceImageMediaRecordId,
            "referenceImage" to referenceImage?.let { Base64.getEncoder().encodeToString(it) })
    )

    private suspend fun start(run: Map<String, Any?>) {
        val api = KRestApi(CoreConfig.middlewareUrl, CoreConfig.mobileSdkApiKey, CoreConfig.pinnedDomains)
        // The socket uses the same middleware URL, key and pinned domains as the REST calls, under
        // the path autoid/ml/ws.
        val ws = api.webSocket(DelphiRestService.request(), SocketListener(), "autoid", "ml", "ws")
        socket = ws
        // The start message goes first. The run's own fields are added after the ids and override
        // any key of the same name.
        ws.send(json(mapOf("type" to "start", "caseId" to caseId, "attemptId" to attemptId, "autoId" to autoId) + run))
        // Frames are sent from the start, before `accepted`, because the service accepts the run
        // only once it sees the first frame.
        camera?.startFrames { jpeg -> if (!ended) ws.send(jpeg.toByteString()) }
        try {
            // KRestApi.TIMEOUT is in seconds here. A timeout or an early failure cancels the run
            // and is rethrown.
            withTimeout(KRestApi.TIMEOUT * 1000) { accepted.await() }
        } catch (e: Exception) {
            cancel()
            throw e
        }
    }

    /** Ends the run from this side: no more frames, the socket closes. */
    fun cancel() {
        end()
        // The socket is dropped at once, without a closing handshake.
        socket?.cancel()
    }

    private fun end() {
        ended = true
        camera?.stopFrames()
    }

    private fun json(map: Map<String, Any?>) = moshi.adapter(Map::class.java).toJson(map)

    private inner class SocketListener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // A null JSON body counts as an empty message, and unknown types are ignored.
            val message = moshi.adapter(Map::class.java).fromJson(text).orEmpty()
            when (message["type"]) {
                "accepted" -> accepted.complete(Unit)
                "ack" -> frameCount++
                "instruction" -> listener.onInstruction(message["key"].toString())
                "done" -> {
                    // Frames stop before the normal close (1000), so none is sent after `done`.
                    end()
                    webSocket.close(1000, null)
                    listener.onRunFinished()
                }
                "failed" -> fail(message["reason"].toString())
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            fail(t.message ?: t.toString())
        }

        private fun fail(reason: String) {
            // Only the first failure counts; any failure after end or cancel is dropped.
            if (ended) return
            // A failure before acceptance goes to start(), which cancels and throws. The listener
            // hears only of failures during the run.
            if (!accepted.isCompleted) {
                accepted.completeExceptionally(IOException(reason))
                return
            }
            end()
            socket?.cancel()
            listener.onFailure(reason)
        }
    }
}
