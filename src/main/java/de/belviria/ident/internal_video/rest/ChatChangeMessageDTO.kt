/*
 * Models the message inside a chat change as a sealed set of variants, each told apart by one JSON
 * key. ChatChangeMessageDTOJsonAdapter reads ahead through the object until it meets a known key.
 * It then decodes the whole object with that variant's Moshi adapter. Writing goes to each
 * variant's own adapter. WorkflowState names must match VideoState constants, because videoState
 * maps by name.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.belviria.ident.internal_video.VideoState

/** The messages of a chat change; [ChatChangeMessageDTOJsonAdapter] picks the variant by its key. */
@JsonClass(generateAdapter = true)
sealed class ChatChangeMessageDTO {
    /**
     * Recognised by its waitingLine key.
     */
    @JsonClass(generateAdapter = true)
    data class WaitingLineDTO(@Json(name = "waitingLine") val waitingLine: WaitingLineInfoDTO) : ChatChangeMessageDTO()

    /**
     * The expected waiting time in seconds.
     */
    @JsonClass(generateAdapter = true)
    data class WaitingLineInfoDTO(@Json(name = "time") val timeSeconds: Int)

    /**
     * The call reacts only when workflowCancelledProcess is true. The reason may be null.
     */
    @JsonClass(generateAdapter = true)
    data class WorkflowCancelledProcess(
        @Json(name = "workflowCancelledProcess") val workflowCancelledProcess: Boolean,
        @Json(name = "workflowCancelledReason") val workflowCancelledReason: String?
    ) : ChatChangeMessageDTO()

    /**
     * The document flag is stored as the crop setting for later screenshots.
     */
    @JsonClass(generateAdapter = true)
    data class WorkflowDocumentExtracted(@Json(name = "documentExtracted") val crop: Boolean) : ChatChangeMessageDTO()

    /**
     * The key carries the pi_ prefix, and the same prefixed key must appear in the adapter's
     * table.
     */
    @JsonClass(generateAdapter = true)
    data class WorkflowSigningRedirectToken(@Json(name = "pi_signingRedirectToken") val signingRedirectToken: String) :
        ChatChangeMessageDTO()

    /**
     * Carries the state the agent moved the workflow to.
     */
    @JsonClass(generateAdapter = true)
    data class WorkflowStateDTO(@Json(name = "workflowActiveState") val workflowActiveState: WorkflowState) : ChatChangeMessageDTO()

    /**
     * Replaces the agent's name shown to the user.
     */
    @JsonClass(generateAdapter = true)
    data class WorkflowUpdateAgentNameDTO(@Json(name = "workflowUpdateAgentName") val workflowUpdateAgentName: String) :
        ChatChangeMessageDTO()

    /** The ID card data the agent read, for the user to verify; dates as epoch milliseconds. */
    data class WorkflowUserDataDTO(@Json(name = "workflowUserData") val userData: UserData) : ChatChangeMessageDTO() {
        /**
         * Every field is nullable with a null default.
         */
        data class UserData(
            val firstName: String? = null, val lastName: String? = null, val birthDate: String? = null,
            val birthPlace: String? = null, val nationality: String? = null, val street: String? = null,
            val houseNumber: String? = null, val zipCode: String? = null, val city: String? = null,
            val idCardNumber: String? = null, val dateOfIssue: String? = null, val dateOfExpiry: String? = null
        )
    }

    /** Whether the TAN the user sent was right. */
    data class WorkflowTanResultDTO(@Json(name = "workflowTanResult") val tanValid: Boolean) : ChatChangeMessageDTO()

    /** A chat text (the agent's, or the user's when sent). */
    data class TextMessageDTO(@Json(name = "text") val text: String) : ChatChangeMessageDTO()

    /** The agent asks for a screenshot, named e.g. after the ID side it shows. */
    data class WorkflowScreenshotRequestDTO(@Json(name = "workflowScreenshot") val name: String) : ChatChangeMessageDTO()

    /** The states the agent sets. */
    enum class WorkflowState {
        /**
         * Each name must also exist in VideoState.
         */
        INCOMING_CALL, DECLARATION_OF_CONSENT, CAPTURE_SCREENSHOT_IDCARD_FRONT, CAPTURE_SCREENSHOT_IDCARD_BACK,
        CAPTURE_SCREENSHOT_OF_FACE, GRAB_IDCARD_NUMBER, FILL_IDCARD_DATA, SEND_TAN, END_CHAT;

        /**
         * Maps by name, e.g. SEND_TAN becomes VideoState.SEND_TAN, and a name with no match makes
         * valueOf throw IllegalArgumentException.
         */
        val videoState: VideoState get() = VideoState.valueOf(name)
    }
}

/** Reads a message as the variant whose key it holds; writes each variant with its own adapter. */
class ChatChangeMessageDTOJsonAdapter(private val moshi: Moshi) : JsonAdapter<ChatChangeMessageDTO>() {
    private val variants = listOf(
        "waitingLine" to ChatChangeMessageDTO.WaitingLineDTO::class.java,
        "workflowCancelledProcess" to ChatChangeMessageDTO.WorkflowCancelledProcess::class.java,
        "documentExtracted" to ChatChangeMessageDTO.WorkflowDocumentExtracted::class.java,
        "pi_signingRedirectToken" to ChatChangeMessageDTO.WorkflowSigningRedirectToken::class.java,
        "workflowActiveState" to ChatChangeMessageDTO.WorkflowStateDTO::class.java,
        "workflowUpdateAgentName" to ChatChangeMessageDTO.WorkflowUpdateAgentNameDTO::class.java,
        "workflowUserData" to ChatChangeMessageDTO.WorkflowUserDataDTO::class.java,
        "workflowTanResult" to ChatChangeMessageDTO.WorkflowTanResultDTO::class.java,
        "text" to ChatChangeMessageDTO.TextMessageDTO::class.java,
        "workflowScreenshot" to ChatChangeMessageDTO.WorkflowScreenshotRequestDTO::class.java,
    )
    /**
     * Built in the same order as the list, so an option's index picks its class.
     */
    private val options = JsonReader.Options.of(*variants.map { it.first }.toTypedArray())

    override fun fromJson(reader: JsonReader): ChatChangeMessageDTO? {
        // Stays −1 while no known key has been seen.
        var index = -1
        // peekJson reads a copy, so the reader stays at the object's start for the real decode.
        reader.peekJson().use { peek ->
            peek.beginObject()
            // Takes the first known key in the object's order and skips unknown names and their
            // values. For example, {"foo":1,"text":"hi"} skips foo, matches index 8 and decodes as
            // TextMessageDTO.
            while (index < 0 && peek.hasNext()) {
                index = peek.selectName(options)
                if (index < 0) {
                    peek.skipName()
                    peek.skipValue()
                }
            }
        }
        // An empty object, or one without any known key, is rejected.
        if (index < 0) throw JsonDataException("Unknown chat message at ${reader.path}")
        // Decodes the whole object from the untouched reader with the chosen variant's adapter.
        return moshi.adapter(variants[index].second).fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value_: ChatChangeMessageDTO?) {
        // Null is not written, and callers that need it must wrap the adapter in nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Looks up the adapter by the value's concrete class, so each variant is written in its
        // own shape, and its key identifies it again on reading.
        moshi.adapter(value_.javaClass).toJson(writer, value_)
    }
}
