/*
 * Converts ChatRequestInfoDTO to and from JSON for Moshi, using the pi_wf_ keys on the wire.
 * fromJson collects three nullable locals, then enforces bcId and bcName while letting
 * chatLaunchId stay null. toJson writes all three keys in fixed order.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatRequestInfoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRequestInfoDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("pi_wf_bcId", "pi_wf_bcName", "pi_wf_chatLaunchId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bcId")

    /**
     * Typed as String? so chatLaunchId can carry a JSON null; the required fields use the other
     * adapter plus explicit throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chatLaunchId")

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(ChatRequestInfoDTO)") }

    override fun fromJson(reader: JsonReader): ChatRequestInfoDTO {
        reader.beginObject()
        var bcId: String? = null
        var bcName: String? = null
        var chatLaunchId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bcId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bcId", "pi_wf_bcId", reader
                )

                1 -> bcName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bcName", "pi_wf_bcName", reader
                )

                // There is no null check here, so an explicit null leaves chatLaunchId null, just
                // as a missing key does.
                2 -> chatLaunchId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // bcId and bcName must both be present; chatLaunchId passes through as it was read.
        return ChatRequestInfoDTO(
            bcId = bcId ?: throw Util.missingProperty("bcId", "pi_wf_bcId", reader),
            bcName = bcName ?: throw Util.missingProperty("bcName", "pi_wf_bcName", reader),
            chatLaunchId = chatLaunchId
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatRequestInfoDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pi_wf_bcId")
        stringAdapter.toJson(writer, value.bcId)
        writer.name("pi_wf_bcName")
        stringAdapter.toJson(writer, value.bcName)
        writer.name("pi_wf_chatLaunchId")
        // For a null chatLaunchId the writer emits JSON null, or drops the key when its
        // serializeNulls setting is off.
        nullableStringAdapter.toJson(writer, value.chatLaunchId)
        writer.endObject()
    }
}
