// Stands in for Icelink's Matroska recorders (fm.icelink.matroska, not served): inert, they keep their path.
package fm.icelink.matroska

class AudioSink(val path: String) : fm.icelink.AudioSink()
class VideoSink(val path: String) : fm.icelink.VideoSink()
