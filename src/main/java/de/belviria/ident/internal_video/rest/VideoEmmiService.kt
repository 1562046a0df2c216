package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Moshi
import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.rest.AttemptResponseDTO
import de.belviria.ident.internal_core.rest.ChatLaunchIdDTO
import de.belviria.ident.internal_core.rest.KRestApi
import de.belviria.ident.internal_core.rest.MakeupRoomDataDTO
import de.belviria.ident.internal_core.rest.moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The SDK's Moshi with the adapter of [JsonEscaped] values. */
internal val videoMoshi: Moshi = moshi.newBuilder().add(JsonEscapedAdapterFactory).build()

/** The chat server of the video call (the agent's side), under the name the SDK pins for video. */
internal const val CHAT_URL = "https://videoident.deutschepost.de/chat/"

/**
 * The calls of a video call: to the middleware (attempt, chat launch id, makeup room)
 * and to the chat server (request a chat, poll its changes, send WebRTC data, text, TAN and
 * screenshots, stop). Calls run off the main thread; failures come as the OkHttp/HTTP exceptions.
 */
internal object VideoEmmiService {
    /**
     * A fresh client on every call, reading CoreConfig at call time, so changed settings apply to
     * the next call.
     */
    private fun middleware() = KRestApi(CoreConfig.middlewareUrl, CoreConfig.mobileSdkApiKey, CoreConfig.pinnedDomains)
    /**
     * No API key here; the chat's id and token in the path identify it.
     */
    private fun chat() = KRestApi(CHAT_URL, null, CoreConfig.pinnedDomains)
    /**
     * The !! makes a JSON null body throw NullPointerException instead of returning null.
     */
    private inline fun <reified T> String.parse(): T = videoMoshi.adapter(T::class.java).fromJson(this)!!
    private inline fun <reified T> json(value: T): String = videoMoshi.adapter(T::class.java).toJson(value)
    /**
     * Moves the blocking HTTP call to the IO dispatcher, so callers may suspend from the main
     * thread.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    suspend fun createAttempt(caseId: String): AttemptResponseDTO = io {
        middleware().post("{\"identMethod\":\"video\"}", "cases", caseId, "attempts").parse()
    }

    suspend fun loadChatLaunchId(caseId: String): ChatLaunchIdDTO = io { middleware().get("cases", caseId, "chatlaunchid").parse() }

    suspend fun sendMakeupRoomData(caseId: String, attemptId: String, data: MakeupRoomDataDTO) {
        io { middleware().post(json(data), "cases", caseId, "attempts", attemptId, "makeuproom") }
    }

    suspend fun requestChat(request: ChatRequestDataDTO): ChatResponseDTO = io { chat().post(json(request), "chats").parse() }

    /**
     * The token goes in the path next to the chat id.
     */
    suspend fun changes(chat: ChatResponseDTO): ChangesResponseDTO =
        io { chat().get("chats", chat.chatId.toString(), chat.token, "changes").parse() }

    suspend fun send(chat: ChatResponseDTO, what: String, body: String) {
        io { chat().post(body, "chats", chat.chatId.toString(), chat.token, what) }
    }

    /**
     * The runtime class picks the adapter. json(data) would look up one for WebRtcDataDTO itself,
     * an interface.
     */
    suspend fun sendWebRtc(chat: ChatResponseDTO, data: WebRtcDataDTO) =
        send(chat, "webrtc", videoMoshi.adapter(data.javaClass).toJson(data))

    suspend fun sendMessage(chat: ChatResponseDTO, text: String) = send(chat, "messages", json(ChatChangeMessageDTO.TextMessageDTO(text)))
}
