// Stands in for Icelink's VP9 codec (fm.icelink.vp9, not served): inert, it names its codec only.
package fm.icelink.vp9

class Encoder : fm.icelink.VideoEncoder("VP9")
