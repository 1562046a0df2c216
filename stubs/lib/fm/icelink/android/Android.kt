// Stands in for Icelink's Android parts (fm.icelink.android, not served by any registry): audio in and
// out, the camera preview and a camera source with front and back inputs that raises plain NV21
// frames of its configured size while started. Nothing is recorded, played or drawn.
package fm.icelink.android

import android.content.Context
import android.hardware.Camera
import android.view.View
import android.widget.FrameLayout
import fm.icelink.AudioConfig
import fm.icelink.AudioSink
import fm.icelink.AudioSource
import fm.icelink.DataBuffer
import fm.icelink.LayoutScale
import fm.icelink.MediaSourceState
import fm.icelink.VideoBuffer
import fm.icelink.VideoConfig
import fm.icelink.VideoFormat
import fm.icelink.VideoFrame
import fm.icelink.VideoSource
import fm.icelink.ViewSink
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Milliseconds of audio one device buffer holds (two 10 ms frames). */
private const val BUFFER_MS = 20

class AudioRecordSource(context: Context, val config: AudioConfig) : AudioSource() {
    companion object {
        fun getBufferDelay(config: AudioConfig): Int = BUFFER_MS
    }
}

class AudioTrackSink(val config: AudioConfig) : AudioSink() {
    companion object {
        fun getBufferDelay(config: AudioConfig): Int = BUFFER_MS
    }
}

class OpenGLSink(context: Context, scale: LayoutScale) : ViewSink<FrameLayout>(FrameLayout(context))

class CameraPreview(context: Context, val scale: LayoutScale) {
    val view: View = FrameLayout(context)
    var isMuted: Boolean = false
}

class SourceInput(val id: String, val name: String)

/** The device camera: [camera] is open while started; frames are raised on a worker at the frame rate. */
class CameraSource(val preview: CameraPreview, val config: VideoConfig) : VideoSource() {
    val frontInput = SourceInput("1", "front")
    val backInput = SourceInput("0", "back")
    var input: SourceInput = frontInput
        private set
    var camera: Camera? = null
        private set
    private var worker: ScheduledExecutorService? = null

    fun changeInput(input: SourceInput) {
        val running = state == MediaSourceState.Started
        if (running) stop()
        this.input = input
        if (running) start()
    }

    override fun start() {
        state = MediaSourceState.Starting
        camera = Camera.open(input.id.toInt())
        worker = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera-source").apply { isDaemon = true } }.apply {
            // Frames here come from a timer and a drawn ramp, not from the opened camera, whose
            // preview frames Icelink's camera source delivers.
            scheduleAtFixedRate(::raise, 0, (1000 / config.frameRate).toLong(), TimeUnit.MILLISECONDS)
        }
        state = MediaSourceState.Started
    }

    override fun stop() {
        state = MediaSourceState.Stopping
        worker?.shutdownNow()
        worker = null
        camera?.release()
        camera = null
        state = MediaSourceState.Stopped
    }

    /** A frame in NV21: a luma ramp from left to right, neutral chroma. */
    private fun raise() {
        if (frameListeners.isEmpty()) return
        val (width, height) = config.width to config.height
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) data[y * width + x] = (x * 255 / width).toByte()
        val frame = VideoFrame(VideoBuffer(width, height, DataBuffer(data), VideoFormat("NV21")))
        frameListeners.forEach { it.invoke(frame) }
    }
}
