/*
 * Wraps a camera source with the controls a video view needs: switching between front and back
 * input, stopping and restarting the camera, reading and toggling the torch, and showing reconnect
 * and upload indicators. A single observer receives UI actions, always delivered on the main
 * thread through a handler. It is notified when an indicator changes, when the torch is toggled,
 * when the source reports a state change while started, or when a screenshot animation is
 * requested. setEventObserver must be paired with unsetEventObserver, because the former also
 * registers a state listener on the source.
 */
package de.belviria.ident.internal_video

import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_video.databinding.PiVideoContainerBinding
import fm.icelink.IAction1
import fm.icelink.MediaSourceState
import fm.icelink.VideoSource
import fm.icelink.android.CameraSource

/**
 * UI control elements that change the appearance while streaming and sending data to the server
 */
internal class StreamControl(
    val source: CameraSource,
) {

    enum class FlashlightState {
        UNAVAILABLE,
        ON,
        OFF,
    }

    enum class UiAction {
        UPDATE,
        ANIMATE_SCREENSHOT,
    }

    /**
     * Each assignment triggers an update, even if the value is unchanged.
     */
    var isReconnectIndicatorVisible: Boolean = false
        internal set(value) {
            field = value
            notifyUpdate()
        }

    var isUploadIndicatorVisible: Boolean = false
        internal set(value) {
            field = value
            notifyUpdate()
        }

    private var onEventObserver: ((UiAction) -> Unit)? = null
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * State changes that leave the source in any state other than Started are ignored, so stopping
     * the camera sends no update through this path.
     */
    private val cameraObserver = IAction1<VideoSource> {
        if (isCameraReady())
            notifyUpdate()
    }

    private fun notifyUpdate(action: UiAction = UiAction.UPDATE) {
        // The observer is read when the posted task runs, so an update posted before
        // unsetEventObserver is dropped if it runs afterward.
        uiHandler.post {
            onEventObserver?.invoke(action)
        }
    }

    fun setEventObserver(observer: (UiAction) -> Unit) {
        onEventObserver = observer
        // Each call adds the camera observer again; the matching removal is in
        // unsetEventObserver.
        source.addOnStateChange(cameraObserver)
    }

    fun unsetEventObserver() {
        onEventObserver = null
        source.removeOnStateChange(cameraObserver)
    }

    private fun isCameraReady(): Boolean {
        return source.state == MediaSourceState.Started
    }

    fun switchCamera() {
        if (isCameraReady()) {
            // Any input other than the front one counts as flipped, so a back camera switches to
            // front and a front camera switches to back; nothing happens unless the source is
            // started.
            val previewFlipped = (source.input.id != source.frontInput.id)

            when (previewFlipped) {
                true -> source.changeInput(source.frontInput)
                else -> source.changeInput(source.backInput)
            }
        }
    }


    fun toggleCamera(binding: PiVideoContainerBinding) {
        if (isCameraReady()) {
            binding.videoPowerSwitchCam.setImageResource(R.drawable.pi_ic_camera_on)
            binding.videoSwitchCam.visibility = View.GONE
            binding.videocontainerUser.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.pi_black)
            )

            source.stop()
            source.preview.isMuted = true
        } else {
            // A source in any state other than Started or Stopped is left as it is, and the UI
            // does not change.
            if (source.state == MediaSourceState.Stopped) {
                source.start()
                source.preview.isMuted = false

                binding.videoPowerSwitchCam.setImageResource(R.drawable.pi_ic_camera_off)
                binding.videoSwitchCam.visibility = View.VISIBLE
                binding.videocontainerUser.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pi_transparent)
                )
            }
        }
    }

    fun flashlightState(): FlashlightState {
        if (isCameraReady()) {
            try {
                val camera = source.camera
                camera?.let {
                    val parameters = it.parameters
                    // The torch must be among the supported flash modes, and then the current mode
                    // decides ON or OFF; any other case, including a null camera or a thrown
                    // error, yields UNAVAILABLE.
                    parameters?.supportedFlashModes?.forEach {
                        if (Camera.Parameters.FLASH_MODE_TORCH == it) {
                            return when (Camera.Parameters.FLASH_MODE_TORCH == parameters.flashMode) {
                                true -> FlashlightState.ON
                                else -> FlashlightState.OFF
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                log("Flashlight not available for this camera", t)
            }
        }
        return FlashlightState.UNAVAILABLE
    }

    fun animateScreenshot() {
        notifyUpdate(UiAction.ANIMATE_SCREENSHOT)
    }

    fun toggleFlashlight() {
        if (isCameraReady()) {
            try {
                source.camera?.apply {
                    val parameters = parameters
                    val currentFlashMode = parameters.flashMode
                    // Only torch and off swap; any other mode, such as auto, is written back
                    // unchanged, and an update is still posted.
                    when (currentFlashMode) {
                        Camera.Parameters.FLASH_MODE_TORCH -> {
                            parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        }

                        Camera.Parameters.FLASH_MODE_OFF -> {
                            parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        }
                    }

                    this.parameters = parameters
                    notifyUpdate()
                }
            } catch (t: Throwable) {
                log("Toggling flashlight failed!", t)
            }
        }
    }
}
