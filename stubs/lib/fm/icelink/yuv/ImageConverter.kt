// Stands in for Icelink's image converter (fm.icelink.yuv, not served): inert, it keeps its settings.
package fm.icelink.yuv

import fm.icelink.VideoFormat

class ImageConverter(val format: VideoFormat) : fm.icelink.VideoPipe() {
    var targetScale: Double = 1.0
    var isStaticOutputScale: Boolean = false
}
