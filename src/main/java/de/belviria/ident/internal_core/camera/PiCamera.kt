package de.belviria.ident.internal_core.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

/** A photo step's picture; [filename] names the step it was taken for. */
internal class CameraImage(val bitmap: Bitmap, val filename: String?)

/** A document picture for the doc check, with the JPEG that the camera took. */
internal class DocCheckImage(val bitmap: Bitmap, private val jpeg: ByteArray) {
    /**
     * Returns the JPEG array itself, not a copy.
     */
    fun getJpegDataArray(): ByteArray = jpeg
}

/**
 * The camera that the photo and AutoID modules share (CameraX): the preview in a [PreviewView],
 * pictures, JPEG frames for the live analysis, the torch, and video recorded into a file. [start]
 * binds it to a lifecycle, [stop] releases it.
 */
internal class PiCamera(private val context: Context) {

    private companion object {
        /** The longer side of a photo step's picture. */
        const val MAX_PHOTO_SIDE = 1920
        /**
         * JPEG quality, from 0 to 100, for the analysis frames only.
         */
        const val FRAME_JPEG_QUALITY = 80
    }

    private val mainExecutor = ContextCompat.getMainExecutor(context)
    private val imageCapture = ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
        .build()
    private val imageAnalysis = ImageAnalysis.Builder()
        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    private val videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
    private var provider: ProcessCameraProvider? = null
    private var owner: LifecycleOwner? = null
    private var camera: Camera? = null
    private var analysisExecutor: ExecutorService? = null
    private var recording: Recording? = null

    val isFlashlightOn: Boolean
        get() = camera?.cameraInfo?.torchState?.value == TorchState.ON

    /**
     * Shows the back (or [front]) camera in [previewView] while [owner] is started; the camera is
     * bound once the process's camera provider is ready. Preview, pictures, frames and video are
     * bound together (CameraX shares the streams where a device needs it).
     */
    fun start(owner: LifecycleOwner, previewView: PreviewView, front: Boolean = false) {
        this.owner = owner
        // The provider is shared by the whole process and becomes ready asynchronously.
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            // stopped, or started again, before the provider was ready
            if (this.owner !== owner) return@addListener
            // The listener runs only once the future is done, so get() does not block. It throws
            // if the provider failed.
            val provider = future.get().also { provider = it }
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val selector = if (front) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            // Unbinds everything first, so that no binding from an earlier start, with another
            // owner or camera, remains.
            provider.unbindAll()
            camera = provider.bindToLifecycle(owner, selector, preview, imageCapture, imageAnalysis, videoCapture)
        }, mainExecutor)
    }

    /** Ends frames and a recording and releases the camera. */
    fun stop() {
        stopRecording()
        stopFrames()
        // The provider is null when start never got it ready, and then nothing is bound.
        provider?.unbindAll()
        owner = null
        camera = null
    }

    /** A picture, scaled down to at most [MAX_PHOTO_SIDE] pixels on its longer side. */
    suspend fun takePictureAndResize(filename: String?): CameraImage {
        // Photo steps always capture with the flash off.
        val (jpeg, rotation) = capture(flash = false)
        val bitmap = decode(jpeg, rotation)
        // Example: a 4000x3000 picture gives a scale of 0.48 and a result of 1920x1440.
        val scale = MAX_PHOTO_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        // Pictures already within MAX_PHOTO_SIDE are never scaled up.
        if (scale >= 1) return CameraImage(bitmap, filename)
        val resized = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true
        )
        return CameraImage(resized, filename)
    }

    /** A full-size picture of a document, taken with the flash when [flash]. */
    suspend fun getDocCheckImage(flash: Boolean): DocCheckImage {
        val (jpeg, rotation) = capture(flash)
        // The bitmap is turned upright. The JPEG keeps the camera's bytes and their original
        // orientation.
        return DocCheckImage(decode(jpeg, rotation), jpeg)
    }

    fun toggleFlashlight() {
        val camera = camera ?: return
        // Does nothing before the camera is bound or when the device has no flash unit.
        if (camera.cameraInfo.hasFlashUnit()) camera.cameraControl.enableTorch(!isFlashlightOn)
    }

    /**
     * Hands every frame, upright and as JPEG, to [onFrame] on the analysis thread; frames that come
     * while [onFrame] still works on the last one are dropped.
     */
    fun startFrames(onFrame: (jpeg: ByteArray) -> Unit) {
        // Clears any earlier analyzer and its thread, so only one consumer gets frames.
        stopFrames()
        val executor = Executors.newSingleThreadExecutor().also { analysisExecutor = it }
        // use() closes each image after onFrame. CameraX delivers the next frame only after that
        // close.
        imageAnalysis.setAnalyzer(executor) { image -> image.use { onFrame(it.toJpeg()) } }
    }

    fun stopFrames() {
        imageAnalysis.clearAnalyzer()
        // shutdown() lets a frame already in onFrame finish.
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    /** Records video (no sound) into [file]; [onFinished] gets the error, or null once the file is complete. */
    fun startRecording(file: File, onFinished: (error: Throwable?) -> Unit) {
        // Only one recording runs at a time. An earlier recording is stopped first, and its
        // callback still gets its Finalize.
        stopRecording()
        recording = videoCapture.output.prepareRecording(context, FileOutputOptions.Builder(file).build())
            .start(mainExecutor) { event ->
                if (event is VideoRecordEvent.Finalize) {
                    // The cause of a failed recording is used when it has one. Otherwise an
                    // IOException carries the error code.
                    onFinished(if (event.hasError()) event.cause ?: IOException("recording failed (${event.error})") else null)
                }
            }
    }

    fun stopRecording() {
        recording?.stop()
        recording = null
    }

    /** The JPEG of a picture and its rotation to upright. */
    private suspend fun capture(flash: Boolean): Pair<ByteArray, Int> = suspendCancellableCoroutine { cont ->
        imageCapture.flashMode = if (flash) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        imageCapture.takePicture(mainExecutor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // For an in-memory capture, the first plane holds the whole JPEG. The bytes are
                // copied before use() closes the image. A result that arrives after cancellation
                // is dropped.
                cont.resume(image.use { it.planes[0].buffer.bytes() to it.imageInfo.rotationDegrees })
            }

            override fun onError(exception: ImageCaptureException) {
                cont.resumeWithException(exception)
            }
        })
    }

    private fun decode(jpeg: ByteArray, rotation: Int): Bitmap =
        upright(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size), rotation)

    private fun upright(bitmap: Bitmap, rotation: Int): Bitmap {
        // A rotation of 0 returns the same bitmap, without a copy.
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** An RGBA frame (rows possibly padded) as an upright JPEG. */
    private fun ImageProxy.toJpeg(): ByteArray {
        val plane = planes[0]
        // The width includes the row padding. For example, a rowStride of 2816 with a pixelStride
        // of 4 gives 704 pixels for a 700-pixel frame, so the buffer fits the bitmap exactly.
        val padded = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer)
        // Crops the padding columns off when there are any.
        val bitmap = if (padded.width == width) padded else Bitmap.createBitmap(padded, 0, 0, width, height)
        val out = ByteArrayOutputStream()
        upright(bitmap, imageInfo.rotationDegrees).compress(Bitmap.CompressFormat.JPEG, FRAME_JPEG_QUALITY, out)
        return out.toByteArray()
    }

    /**
     * Reads from the buffer's position to its limit and advances the position.
     */
    private fun java.nio.ByteBuffer.bytes() = ByteArray(remaining()).also { get(it) }
}
