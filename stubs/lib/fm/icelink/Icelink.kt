// Stands in for the Icelink media library (fm.icelink, not served by any registry): the members the
// video module calls. Media objects initialise through their create* methods; the connection answers
// an offer with the codecs its local media made and emits one host candidate per media line.
// Nothing is rendered, encoded, recorded or sent.
package fm.icelink

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

fun interface IAction1<T> { fun invoke(p: T) }

class AudioConfig(val clockRate: Int, val channelCount: Int)
class VideoConfig(val width: Int, val height: Int, val frameRate: Double)
class AudioFormat(val name: String)
class VideoFormat(val name: String)
enum class LayoutScale { Contain, Cover, Stretch }
enum class MediaSourceState { New, Starting, Started, Stopping, Stopped }
enum class ConnectionState { New, Connecting, Connected, Closed }
enum class SessionDescriptionType { Offer, Answer }

open class AudioSink
open class AudioSource
open class AecPipe
open class VideoPipe
open class VideoSink
open class AudioEncoder(val codec: String)
open class AudioDecoder(val codec: String)
open class VideoEncoder(val codec: String) { var targetBitrate: Int = 0 }
open class VideoDecoder(val codec: String)
open class ViewSink<T>(val view: T)

class DataBuffer(val data: ByteArray)
class VideoBuffer(val width: Int, val height: Int, val dataBuffer: DataBuffer, val format: VideoFormat)
class VideoFrame(val buffer: VideoBuffer)

/** Echo cancellation shared by the local and remote media; its parts are made once, on first use. */
abstract class AecContext {
    val processor: AecPipe by lazy { createProcessor() }
    val outputMixerSink: AudioSink by lazy { createOutputMixerSink(AudioConfig(48000, 2)) }
    abstract fun createOutputMixerSink(config: AudioConfig): AudioSink
    abstract fun createProcessor(): AecPipe
}

/** A video source: its state (listeners told of each change) and the frames it raises. */
abstract class VideoSource {
    var state: MediaSourceState = MediaSourceState.New
        protected set(value) {
            field = value
            stateListeners.forEach { it.invoke(this) }
        }
    private val stateListeners = CopyOnWriteArrayList<IAction1<VideoSource>>()
    protected val frameListeners = CopyOnWriteArrayList<IAction1<VideoFrame>>()
    fun addOnStateChange(action: IAction1<VideoSource>) { stateListeners.add(action) }
    fun removeOnStateChange(action: IAction1<VideoSource>) { stateListeners.remove(action) }
    fun addOnRaiseFrame(action: IAction1<VideoFrame>) { frameListeners.add(action) }
    fun removeOnRaiseFrame(action: IAction1<VideoFrame>) { frameListeners.remove(action) }
    abstract fun start()
    abstract fun stop()
}

private val AUDIO = AudioConfig(48000, 2)

/** The own media: [initialize] makes its source, encoders and converter through the create* methods. */
abstract class RtcLocalMedia<T>(private val disableAudio: Boolean, private val disableVideo: Boolean,
                                private val aecContext: AecContext?) {
    val id: String = UUID.randomUUID().toString()
    var audioSource: AudioSource? = null; private set
    var videoSource: VideoSource? = null; private set
    /** The codecs this media can send (names as in SDP). */
    val codecs = mutableListOf<String>()

    protected fun initialize() {
        aecContext?.processor
        if (!disableAudio) {
            audioSource = createAudioSource(AUDIO)
            codecs += createOpusEncoder(AUDIO).codec
        }
        if (!disableVideo) {
            videoSource = createVideoSource()
            createViewSink()
            createImageConverter(VideoFormat("I420"))
            listOfNotNull(createVp8Encoder(), createVp9Encoder(), createH264Encoder()).forEach { codecs += it.codec }
        }
    }

    fun start() { videoSource?.start() }
    fun stop() { videoSource?.takeIf { it.state == MediaSourceState.Started }?.stop() }

    abstract fun createAudioRecorder(audioFormat: AudioFormat): AudioSink
    abstract fun createAudioSource(audioConfig: AudioConfig): AudioSource
    abstract fun createH264Encoder(): VideoEncoder?
    abstract fun createImageConverter(videoFormat: VideoFormat): VideoPipe
    abstract fun createOpusEncoder(audioConfig: AudioConfig): AudioEncoder
    abstract fun createVideoRecorder(videoFormat: VideoFormat): VideoSink
    abstract fun createVideoSource(): VideoSource
    abstract fun createViewSink(): ViewSink<T>?
    abstract fun createVp8Encoder(): VideoEncoder?
    abstract fun createVp9Encoder(): VideoEncoder?
}

/** The agent's media: [initialize] makes its sinks, decoders and view through the create* methods. */
abstract class RtcRemoteMedia<T>(private val disableAudio: Boolean, private val disableVideo: Boolean,
                                 private val aecContext: AecContext?) {
    val id: String = UUID.randomUUID().toString()
    var view: T? = null; private set
    /** The codecs this media can receive (names as in SDP). */
    val codecs = mutableListOf<String>()

    protected fun initialize() {
        aecContext?.outputMixerSink
        if (!disableAudio) {
            createAudioSink(AUDIO)
            codecs += createOpusDecoder(AUDIO).codec
        }
        if (!disableVideo) {
            view = createViewSink()?.view
            createImageConverter(VideoFormat("I420"))
            listOfNotNull(createVp8Decoder(), createVp9Decoder(), createH264Decoder()).forEach { codecs += it.codec }
        }
    }

    abstract fun createAudioSink(audioConfig: AudioConfig): AudioSink
    abstract fun createAudioRecorder(audioFormat: AudioFormat): AudioSink
    abstract fun createH264Decoder(): VideoDecoder?
    abstract fun createImageConverter(videoFormat: VideoFormat): VideoPipe
    abstract fun createOpusDecoder(audioConfig: AudioConfig): AudioDecoder
    abstract fun createVideoRecorder(videoFormat: VideoFormat): VideoSink
    abstract fun createViewSink(): ViewSink<T>?
    abstract fun createVp8Decoder(): VideoDecoder?
    abstract fun createVp9Decoder(): VideoDecoder?
}

class SessionDescription(val type: SessionDescriptionType, val sdp: String)
class Candidate(val sdpCandidateAttribute: String, val sdpMediaIndex: Int)

/**
 * A peer connection between the own and the agent's media. [createAnswer] keeps, per media line of
 * the offer, the payload types of codecs that both media have (none: the line is refused with port
 * 0) and emits a host candidate per line; a remote candidate then connects.
 */
class Connection(private val local: RtcLocalMedia<*>, private val remote: RtcRemoteMedia<*>) {
    var state = ConnectionState.New
        private set(value) {
            field = value
            stateListeners.forEach { it.invoke(this) }
        }
    private val stateListeners = CopyOnWriteArrayList<IAction1<Connection>>()
    private val candidateListeners = CopyOnWriteArrayList<IAction1<Candidate>>()
    private var offer: SessionDescription? = null
    private var answered = false

    fun addOnStateChange(action: IAction1<Connection>) { stateListeners.add(action) }
    fun addOnLocalCandidate(action: IAction1<Candidate>) { candidateListeners.add(action) }
    fun setRemoteDescription(description: SessionDescription) { offer = description }

    fun createAnswer(): SessionDescription {
        val offerSdp = checkNotNull(offer) { "no remote offer" }.sdp
        val both = local.codecs.filter { codec -> remote.codecs.any { it.equals(codec, true) } }
        // This answer has no ICE credentials and no DTLS fingerprint lines, unlike a WebRTC answer
        // made by Icelink.
        val answer = StringBuilder("v=0\r\no=- ${local.id.hashCode().toUInt()} 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
        var lines = 0
        offerSdp.split("\r\n", "\n").filter { it.startsWith("m=") }.forEach { media ->
            val parts = media.split(" ")
            val maps = offerSdp.lines().filter { it.startsWith("a=rtpmap:") }
                .associate { it.substringAfter(':').substringBefore(' ') to it.substringAfter(' ').substringBefore('/') }
            val kept = parts.drop(3).filter { pt -> both.any { it.equals(maps[pt], true) } }
            answer.append("m=${parts[0].substring(2)} ${if (kept.isEmpty()) 0 else 9} ${parts.getOrElse(2) { "" }} ${kept.joinToString(" ").ifEmpty { "0" }}\r\n")
            kept.forEach { answer.append("a=rtpmap:$it ${maps[it]}\r\n") }
            answer.append("a=sendrecv\r\n")
            lines++
        }
        answered = true
        state = ConnectionState.Connecting
        repeat(lines) { index ->
            val candidate = Candidate("candidate:1 1 udp 2122260223 127.0.0.1 ${50000 + index} typ host", index)
            candidateListeners.forEach { it.invoke(candidate) }
        }
        return SessionDescription(SessionDescriptionType.Answer, answer.toString())
    }

    fun addRemoteCandidate(candidate: Candidate) {
        // Any remote candidate connects here without a connectivity check, unlike Icelink, which
        // runs ICE checks against the candidates before it connects.
        if (answered && state == ConnectionState.Connecting) state = ConnectionState.Connected
    }

    fun close() {
        if (state != ConnectionState.Closed) state = ConnectionState.Closed
    }
}
