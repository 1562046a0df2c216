/*
 * Grabs one frame from a camera source and turns its raw bytes into a JPEG that stays under a byte
 * cap where possible. takeScreenshot waits for a grabbed frame, process wraps its buffer and size,
 * and convertToJpg re-encodes it at falling quality; the result keeps the frame's width and
 * height.
 */
package de.belviria.ident.internal_video

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import de.belviria.ident.internal_core.util.log
import fm.icelink.VideoFrame
import fm.icelink.android.CameraSource
import java.io.ByteArrayOutputStream

internal class ScreenshotHandling {
    var cropCurrentDocument: Boolean = false
    private val MAX_IMAGE_SIZE_BYTES = 500000

    @Suppress("unused")
    data class ImageData(
        val data: ByteArray,
        val width: Int,
        val height: Int,
        val cropCurrentDocument: Boolean = false,
    )

    /**
     * Suspends until the grabber yields a frame; each call builds a new grabber for the given
     * source.
     */
    suspend fun takeScreenshot(source: CameraSource): ImageData {
        val frameGrabber = VideoFrameGrabber(source)
        val frame = frameGrabber.takeScreenshot()
        return process(frame)
    }

    /**
     * processes a raw videoframe:
     *  - wraps the YUV array together with the frame dimensions
     *  - converts the image into a jpg stream with a variable quality for max 500kB
     */
    private fun process(frame: VideoFrame): ImageData {
        // The raw buffer bytes are passed on unchanged and later read as NV21, so the frame must
        // arrive in that layout.
        val frameData = frame.buffer.dataBuffer.data
        val frameWidth = frame.buffer.width
        val frameHeight = frame.buffer.height

        // create data wrapper
        var data = ImageData(frameData, frameWidth, frameHeight, false)

        log("start processing frame")

        if (cropCurrentDocument) {
            log("TODO crop image, not implemented yet!")
            cropCurrentDocument = false
        }
        log("was cropped: $cropCurrentDocument")

        // convert to jpg image
        val jpgData = convertToJpg(data)
        log("jpg data size: ${jpgData.size / 1000}kB")
        // The returned copy holds the JPEG bytes in place of the raw frame but keeps the original
        // width and height.
        data = data.copy(
            data = jpgData,
            cropCurrentDocument = false
        )

        return data
    }

    private fun convertToJpg(imageData: ImageData): ByteArray {
        val yuvImage = YuvImage(
            imageData.data,
            ImageFormat.NV21,
            imageData.width,
            imageData.height,
            null
        )
        val outputStream = ByteArrayOutputStream()
        val rectangle = Rect(0, 0, imageData.width, imageData.height)
        var compressQuality = 95
        // lower the jpg quality in steps of 5 until the result fits into MAX_IMAGE_SIZE_BYTES
        do {
            // Reset discards the previous attempt so that the size check sees only the current
            // encode.
            outputStream.reset()
            yuvImage.compressToJpeg(rectangle, compressQuality, outputStream)
            compressQuality -= 5
        } while (compressQuality >= 0 && outputStream.size() > MAX_IMAGE_SIZE_BYTES)
        // Undoes the last decrement so the log shows the quality actually used: if 95 gives 600000
        // bytes and 90 gives 450000, the loop exits at 85 and this restores 90; if even quality 0
        // is over the cap, that quality-0 output is returned.
        compressQuality += 5
        log("Converted yuv image to jpg data array with jpg quality: $compressQuality")

        return outputStream.toByteArray()
    }
}
