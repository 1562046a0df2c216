/*
 * Suspends the caller until the camera source raises its next frame, then returns that frame.
 */
package de.belviria.ident.internal_video

import fm.icelink.IAction1
import fm.icelink.VideoFrame
import fm.icelink.android.CameraSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Takes the next frame that the camera source raises. */
internal class VideoFrameGrabber(private val source: CameraSource) {
    suspend fun takeScreenshot(): VideoFrame = suspendCancellableCoroutine { continuation ->
        val grab = object : IAction1<VideoFrame> {
            override fun invoke(frame: VideoFrame) {
                // The handler runs once: it unregisters itself on the first frame, and the
                // cancellation hook below unregisters it if no frame comes first.
                source.removeOnRaiseFrame(this)
                // A frame that arrives after the caller was cancelled is dropped.
                if (continuation.isActive) continuation.resume(frame)
            }
        }
        source.addOnRaiseFrame(grab)
        continuation.invokeOnCancellation { source.removeOnRaiseFrame(grab) }
    }
}
