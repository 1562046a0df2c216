// Stands in for Icelink's VP8 codec (fm.icelink.vp8, not served): inert, it names its codec only.
package fm.icelink.vp8

class Encoder : fm.icelink.VideoEncoder("VP8")
class Decoder : fm.icelink.VideoDecoder("VP8")
