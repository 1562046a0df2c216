// Stands in for Icelink's Opus codec (fm.icelink.opus, not served): inert, it names its codec only.
package fm.icelink.opus

import fm.icelink.AudioConfig

class Encoder(config: AudioConfig) : fm.icelink.AudioEncoder("opus")
class Decoder(config: AudioConfig) : fm.icelink.AudioDecoder("opus")
