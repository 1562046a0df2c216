package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.rest.JsonEnum
import de.belviria.ident.internal_core.rest.JsonEnumClass

/**
 * One change of the chat, as polled: [type] says which of the other fields it carries; a new
 * [chatId] and [token] come when an agent takes the chat.
 */
@JsonClass(generateAdapter = true)
data class ChatChangeTypeDTO(
    @Json(name = "type") val type: ChatChangeType,
    @Json(name = "data") val data: String?,
    @Json(name = "message") val message: ChatChangeMessageDTO?,
    @Json(name = "chatId") val chatId: Int?,
    @Json(name = "token") val token: String?,
    @Json(name = "chatstepType") val chatstepType: Int?
) {
    @JsonEnumClass
    enum class ChatChangeType {
        /**
         * Marked as the default, with an empty name, so a type value outside this list is meant to
         * land here rather than fail the whole poll.
         */
        @JsonEnum(name = "", default = true)
        UNKNOWN,
        /** An agent took the chat. */
        @JsonEnum(name = "accepted")
        ACCEPTED,
        /** [message] is a workflow message or the agent's text. */
        @JsonEnum(name = "message")
        MESSAGE,
        /** [data] is a WebRTC offer or candidate (JSON). */
        @JsonEnum(name = "webrtc")
        WEBRTC,
        /**
         * No agent took the chat.
         */
        @JsonEnum(name = "noAgent")
        NO_AGENT,
        @JsonEnum(name = "timeout")
        TIMEOUT,
        /** The agent ended the chat. */
        @JsonEnum(name = "end")
        END
    }
}
