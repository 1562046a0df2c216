package de.belviria.ident.internal_core.rest

import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/** [body] as it is, telling [onProgress] the bytes written so far and the total while it is sent. */
internal class ProgressRequestBody(
    private val body: RequestBody,
    private val onProgress: (uploaded: Long, total: Long) -> Unit
) : RequestBody() {
    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // contentLength is -1 when the length is unknown, and each report then passes -1 as the
        // total.
        val total = contentLength()
        val counting = object : ForwardingSink(sink) {
            var uploaded = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                uploaded += byteCount
                onProgress(uploaded, total)
            }
        }.buffer()
        body.writeTo(counting)
        // Without this flush the bytes still in the wrapping buffer, and their progress report,
        // would never reach sink.
        counting.flush()
    }
}
