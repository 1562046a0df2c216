// Stands in for Icelink's OpenH264 codec (fm.icelink.openh264, not served): inert, it names its codec only.
package fm.icelink.openh264

class Encoder : fm.icelink.VideoEncoder("H264")
class Decoder : fm.icelink.VideoDecoder("H264")
