/*
 * Converts ServiceInfoDTO to and from JSON with Moshi, using Boolean, nullable String, nullable
 * Long and AgentLanguageDTO-list adapters taken once from the Moshi instance. fromJson reads names
 * in any order into locals, rejects null or absent values for the three non-nullable fields, and
 * tracks in a bitmask whether queueSize and time appeared. If both appeared it calls the
 * constructor directly; otherwise it calls Kotlin's default-argument constructor, found by
 * reflection and cached, so the class's defaults fill the gaps. toJson writes all eight fields
 * under the same JSON names.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceInfoDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceInfoDTO>() {
    /**
     * The index order here is what selectName returns and what the when branches in fromJson rely
     * on; the JSON names businessTime and agentLanguages differ from the properties they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "statusMessage",
        "isInBusinessTime", "businessTime", "queueSize", "time", "agentLanguages",
        "waitingTimeInfo")

    /**
     * One Boolean adapter serves both status and isInBusinessTime, and the String adapter below
     * serves all three nullable strings.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statusMessage")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "queueSize")

    private val listOfAgentLanguageDTOAdapter: JsonAdapter<List<AgentLanguageDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AgentLanguageDTO::class.java),
            emptySet(), "agentLanguageList")

    /**
     * Holds the cached default-argument constructor; no lock guards it, so concurrent first calls
     * may each look it up, and volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceInfoDTO>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ServiceInfoDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceInfoDTO {
        var status: Boolean? = null
        var statusMessage: String? = null
        var isInBusinessTime: Boolean? = null
        var businessTimeText: String? = null
        var queueSize: Long? = null
        var time: Long? = null
        var agentLanguageList: List<AgentLanguageDTO>? = null
        var waitingTimeInfo: String? = null
        // Every bit starts set; clearing bit 4 or 5 marks queueSize or time as seen, and a JSON
        // null still clears the bit, so that null is passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names (-1) are skipped along with their values, and a repeated name
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; a key that never appears is caught
                    // later by missingProperty.
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    isInBusinessTime = booleanAdapter.fromJson(reader)
                    if (isInBusinessTime == null) {
                        throw Util.unexpectedNull("isInBusinessTime", "isInBusinessTime",
                            reader)
                    }
                }
                3 -> {
                    businessTimeText = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    queueSize = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    time = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    agentLanguageList = listOfAgentLanguageDTOAdapter.fromJson(reader)
                    if (agentLanguageList == null) {
                        throw Util.unexpectedNull("agentLanguageList", "agentLanguages",
                            reader)
                    }
                }
                7 -> {
                    waitingTimeInfo = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // All properties with default values were present: use the primary constructor
        if (mask0 == 0xFFFFFFCF.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ServiceInfoDTO(
                status ?: throw Util.missingProperty("status", "status", reader),
                statusMessage,
                isInBusinessTime ?: throw Util.missingProperty("isInBusinessTime",
                    "isInBusinessTime", reader),
                businessTimeText,
                queueSize,
                time,
                agentLanguageList ?: throw Util.missingProperty("agentLanguageList",
                    "agentLanguages", reader),
                waitingTimeInfo
            )}
        // The lookup matches Kotlin's synthetic constructor: the eight parameters, then an Int
        // mask whose set bits select each default, then the marker type.
        val localConstructor = this.constructorRef ?:
        ServiceInfoDTO::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            Long::class.javaObjectType, Long::class.javaObjectType,
            List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@ServiceInfoDTOJsonAdapter
            .constructorRef = this }
        // In the queueSize-only example bit 5 is still set, so time takes its default and the null
        // passed for it is ignored; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            status ?: throw Util.missingProperty("status", "status", reader),
            statusMessage,
            isInBusinessTime ?: throw Util.missingProperty("isInBusinessTime",
                "isInBusinessTime", reader),
            businessTimeText,
            queueSize,
            time,
            agentLanguageList ?: throw Util.missingProperty("agentLanguageList",
                "agentLanguages", reader),
            waitingTimeInfo,
            mask0,
            null
        )
    }

    /**
     * Names are written in a fixed order under the same keys that fromJson looks for.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceInfoDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("isInBusinessTime")
        booleanAdapter.toJson(writer, value_.isInBusinessTime)
        writer.name("businessTime")
        nullableStringAdapter.toJson(writer, value_.businessTimeText)
        writer.name("queueSize")
        nullableLongAdapter.toJson(writer, value_.queueSize)
        writer.name("time")
        nullableLongAdapter.toJson(writer, value_.time)
        writer.name("agentLanguages")
        listOfAgentLanguageDTOAdapter.toJson(writer, value_.agentLanguageList)
        writer.name("waitingTimeInfo")
        nullableStringAdapter.toJson(writer, value_.waitingTimeInfo)
        writer.endObject()
    }
}
