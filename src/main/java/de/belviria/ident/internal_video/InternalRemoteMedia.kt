/*
 * Builds the receiving side of a call for the IceLink RtcRemoteMedia base. Decoded audio plays
 * through an AudioTrackSink, video renders into an OpenGLSink on a FrameLayout, and recorders
 * write Matroska files named after this media's id.
 */
package de.belviria.ident.internal_video

import android.content.Context
import android.widget.FrameLayout
import fm.icelink.AecContext
import fm.icelink.AudioConfig
import fm.icelink.AudioDecoder
import fm.icelink.AudioFormat
import fm.icelink.AudioSink
import fm.icelink.LayoutScale
import fm.icelink.RtcRemoteMedia
import fm.icelink.VideoDecoder
import fm.icelink.VideoFormat
import fm.icelink.VideoPipe
import fm.icelink.VideoSink
import fm.icelink.ViewSink
import fm.icelink.android.AudioTrackSink
import fm.icelink.android.OpenGLSink
import fm.icelink.opus.Decoder as OpusDecoder
import fm.icelink.openh264.Decoder as OpenH264Decoder
import fm.icelink.matroska.AudioSink as MkvAudioSink
import fm.icelink.matroska.VideoSink as MkvVideoSink
import fm.icelink.yuv.ImageConverter
import java.util.Locale

class InternalRemoteMedia(private val ctx: Context, private val enableSoftwareH264: Boolean, aecContext: AecContext?) :
    RtcRemoteMedia<FrameLayout>(false, false, aecContext) {
    init {
        // Runs after the constructor properties ctx and enableSoftwareH264 are set, and the
        // factories below read them.
        super.initialize()
    }

    override fun createAudioSink(audioConfig: AudioConfig): AudioSink = AudioTrackSink(audioConfig)
    override fun createH264Decoder(): VideoDecoder? {
        // OpenH264 decoding is used only when enableSoftwareH264 is true; otherwise this returns
        // null and no software H.264 decoder is supplied.
        return if (enableSoftwareH264) {
            OpenH264Decoder()
        } else {
            null
        }
    }

    override fun createAudioRecorder(audioFormat: AudioFormat): AudioSink {
        // Unlike the local recorders, this path has no directory part, e.g.
        // abc-remote-audio-opus.mkv for id abc and format name OPUS.
        val path = "${id}-remote-audio-${audioFormat.name.lowercase(Locale.ROOT)}.mkv"
        return MkvAudioSink(path)
    }

    override fun createOpusDecoder(audioConfig: AudioConfig): AudioDecoder {
        return OpusDecoder(audioConfig)
    }

    override fun createViewSink(): ViewSink<FrameLayout>? = OpenGLSink(ctx, LayoutScale.Cover)

    override fun createVideoRecorder(videoFormat: VideoFormat): VideoSink {
        val path = "${id}-remote-video-${videoFormat.name.lowercase(Locale.ROOT)}.mkv"
        return MkvVideoSink(path)
    }

    override fun createImageConverter(videoFormat: VideoFormat): VideoPipe {
        return ImageConverter(videoFormat)
    }

    override fun createVp8Decoder(): VideoDecoder {
        return fm.icelink.vp8.Decoder()
    }

    /**
     * Only VP8 gets a decoder here; for VP9 this returns null.
     */
    override fun createVp9Decoder(): VideoDecoder? {
        return null
    }
}
