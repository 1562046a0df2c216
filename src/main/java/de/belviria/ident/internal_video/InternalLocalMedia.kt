/*
 * Builds the local side of a call for the IceLink RtcLocalMedia base. The overrides supply camera
 * and microphone sources, and Opus, VP8 and VP9 encoders that share one target bitrate. An
 * OpenH264 encoder is added only when software H.264 is enabled, frames pass through a downscaling
 * image converter, and recorders write Matroska files into the app's external files directory.
 */
package de.belviria.ident.internal_video

import android.content.Context
import android.view.View
import fm.icelink.AecContext
import fm.icelink.AudioConfig
import fm.icelink.AudioEncoder
import fm.icelink.AudioFormat
import fm.icelink.AudioSink
import fm.icelink.AudioSource
import fm.icelink.LayoutScale
import fm.icelink.RtcLocalMedia
import fm.icelink.VideoConfig
import fm.icelink.VideoEncoder
import fm.icelink.VideoFormat
import fm.icelink.VideoPipe
import fm.icelink.VideoSink
import fm.icelink.VideoSource
import fm.icelink.ViewSink
import fm.icelink.android.AudioRecordSource
import fm.icelink.android.CameraPreview
import fm.icelink.android.CameraSource
import fm.icelink.opus.Encoder as OpusEncoder
import fm.icelink.openh264.Encoder as OpenH264Encoder
import fm.icelink.matroska.AudioSink as MkvAudioSink
import fm.icelink.matroska.VideoSink as MkvVideoSink
import fm.icelink.yuv.ImageConverter
import java.util.Locale

/**
 * targetBitrate goes to every video encoder built here, and aecContext goes straight to the base
 * class.
 */
class InternalLocalMedia(private val ctx: Context,
                                  private val enableSoftwareH264: Boolean,
                                  private val videoConfig: VideoConfig,
                                  aecContext: AecContext?,
                                  private val targetBitrate: Int) : RtcLocalMedia<View>(false, false, aecContext) {
    /**
     * Throws IllegalStateException during construction if Android reports no external files
     * directory, so both recorder paths get a non-null directory.
     */
    private val externalDir = checkNotNull(ctx.getExternalFilesDir(null))
    private val viewSink = CameraPreview(ctx, LayoutScale.Cover)

    val view: View = viewSink.view

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so externalDir and
     * viewSink, which the factories read, are set before this runs.
     */
    init {
        super.initialize()
    }

    override fun createAudioRecorder(audioFormat: AudioFormat): AudioSink {
        // Example: id abc and format name OPUS give externalDir/abc-local-audio-opus.mkv;
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val path = "${externalDir}/${id}-local-audio-${audioFormat.name.lowercase(Locale.ROOT)}.mkv"
        return MkvAudioSink(path)
    }

    override fun createAudioSource(audioConfig: AudioConfig): AudioSource = AudioRecordSource(ctx, audioConfig)

    override fun createH264Encoder(): VideoEncoder? {
        // When disabled, this returns null and no software H.264 encoder is offered.
        return if (enableSoftwareH264) {
            OpenH264Encoder().apply {
                targetBitrate = this@InternalLocalMedia.targetBitrate
            }
        } else {
            null
        }
    }

    override fun createImageConverter(videoFormat: VideoFormat): VideoPipe {
        // scale the image down by the screenshot multiplier with a fixed output scale
        return ImageConverter(videoFormat).apply {
            // With screenshotMultiplier 2 this is 1/2.0 = 0.5; converting to Double avoids integer
            // division, which would give 0.
            targetScale = 1/ screenshotMultiplier.toDouble()
            isStaticOutputScale = true
        }
    }

    override fun createOpusEncoder(audioConfig: AudioConfig): AudioEncoder {
        return OpusEncoder(audioConfig)
    }

    override fun createVideoRecorder(videoFormat: VideoFormat): VideoSink {
        val path = "${externalDir}/${id}-local-video-${videoFormat.name.lowercase(Locale.ROOT)}.mkv"
        return MkvVideoSink(path)
    }

    /**
     * The camera source uses viewSink, the same CameraPreview whose view is exposed as view.
     */
    override fun createVideoSource(): VideoSource = CameraSource(viewSink, videoConfig)

    override fun createViewSink(): ViewSink<View>? = null

    override fun createVp8Encoder(): VideoEncoder {
        val encoder = fm.icelink.vp8.Encoder()
        encoder.targetBitrate = targetBitrate
        return encoder
    }

    override fun createVp9Encoder(): VideoEncoder {
        val encoder = fm.icelink.vp9.Encoder()
        encoder.targetBitrate = targetBitrate
        return encoder
    }
}
