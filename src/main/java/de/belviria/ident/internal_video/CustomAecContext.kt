package de.belviria.ident.internal_video

import fm.icelink.AecContext
import fm.icelink.AecPipe
import fm.icelink.AudioConfig
import fm.icelink.android.AudioRecordSource
import fm.icelink.android.AudioTrackSink
import fm.icelink.audioprocessing.AecProcessor

/**
 * This aec context uses an audio track sink as output mixer sink and
 * configures the AEC processor with the combined buffer delay of the
 * audio track sink and the audio record source.
 */
class CustomAecContext : AecContext() {
    /**
     * Playback goes through an AudioTrackSink so the echo canceller sees the same output path
     * whose delay it compensates.
     */
    override fun createOutputMixerSink(config: AudioConfig): AudioTrackSink {
        return AudioTrackSink(config)
    }

    override fun createProcessor(): AecPipe {
        val audioConfig = AudioConfig(48000, 2)
        // The AEC delay is the sum of both device buffers, computed for a fixed 48 kHz stereo
        // config rather than the negotiated one.
        val bufferDelay = AudioTrackSink.getBufferDelay(audioConfig) + AudioRecordSource.getBufferDelay(audioConfig)
        return AecProcessor(audioConfig, bufferDelay)
    }
}
