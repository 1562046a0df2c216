/*
 * Converts ReportMessage to and from JSON objects through Moshi: fromJson matches each key against
 * a fixed name table, hands each value to an adapter for its type, then builds the message, while
 * toJson writes all six fields in a fixed order. eventId is the only required field; every other
 * field stays null when absent.
 */
package de.belviria.ident.internal_core.reporting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ReportMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportMessage>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the branches
     * in fromJson (eventContext is 0, errorCode is 5).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventContext", "eventId",
            "eventStatus", "eventType", "message", "errorCode")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "eventContext")

    /**
     * This is the same String lookup as nullableStringAdapter, but typed non-null so that fromJson
     * can reject a JSON null for eventId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "eventId")

    private val nullableEventStatusAdapter: JsonAdapter<EventStatus?> =
            moshi.adapter(EventStatus::class.java, emptySet(), "eventStatus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "eventType")

    /**
     * The capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ReportMessage").append(')') }

    override fun fromJson(reader: JsonReader): ReportMessage {
        var eventContext: Map<String, String>? = null
        var eventId: String? = null
        var eventStatus: EventStatus? = null
        var eventType: String? = null
        var message: String? = null
        var errorCode: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventContext = nullableMapOfStringStringAdapter.fromJson(reader)
                // An explicit null for eventId throws here, while a missing eventId is only
                // detected after the loop.
                1 -> eventId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                2 -> eventStatus = nullableEventStatusAdapter.fromJson(reader)
                3 -> eventType = nullableStringAdapter.fromJson(reader)
                4 -> message = nullableStringAdapter.fromJson(reader)
                5 -> errorCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1, and skipping both the name and its value leaves the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportMessage(
                eventContext = eventContext,
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
                eventStatus = eventStatus,
                eventType = eventType,
                message = message,
                errorCode = errorCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportMessage?) {
        // A null message is rejected outright, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventContext")
        nullableMapOfStringStringAdapter.toJson(writer, value.eventContext)
        writer.name("eventId")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("eventStatus")
        nullableEventStatusAdapter.toJson(writer, value.eventStatus)
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value.eventType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
