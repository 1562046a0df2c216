package de.belviria.ident.internal_video.ui

import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_video.VideoManager
import de.belviria.ident.internal_video.util.EmmiVideoReporter

/** A screen of the video call: it works on the call ([videoManager]) of its [VideoIdentActivity]. */
internal abstract class BaseVideoFragment : Fragment() {
    /**
     * Throws unless the fragment is attached to a VideoIdentActivity.
     */
    val videoActivity: VideoIdentActivity get() = requireActivity() as VideoIdentActivity
    val videoManager: VideoManager get() = videoActivity.videoManager
    /**
     * A new reporter on every read. Keep it in a local if it is used more than once.
     */
    val emmiReporter: EmmiVideoReporter get() = EmmiVideoReporter(videoManager)

    fun text(key: String): String = LocalizedStrings.getString(key)
}
