// Stands in for Icelink's echo canceller (fm.icelink.audioprocessing, not served): inert, it keeps its settings.
package fm.icelink.audioprocessing

import fm.icelink.AudioConfig

class AecProcessor(val config: AudioConfig, val delay: Int) : fm.icelink.AecPipe()
