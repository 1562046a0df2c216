/*
 * Converts EmmiReport to and from JSON with Moshi, passing each field to a per-type adapter
 * fetched at construction. fromJson matches names against a fixed option list, gathers the values
 * in locals and records in a bitmask whether logLevel and timestamp were read. With both present
 * it calls the primary constructor. Otherwise it uses Kotlin's default-argument constructor, found
 * by reflection and cached, and passes the mask. toJson writes all seven names in a fixed order.
 */
package de.belviria.ident.internal_core.reporting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class EmmiReportJsonAdapter(moshi: Moshi) : JsonAdapter<EmmiReport>() {
  /**
   * Order matters because selectName returns the index of the matched entry, and each when branch
   * below depends on that position. "message" is the JSON name for reportMessage.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "attemptId",
      "caseId",
      "identMethod",
      "logLevel",
      "message",
      "nmChatId",
      "timestamp",
    )

  /**
   * attemptId, caseId and nmChatId all read and write through this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "attemptId",
    )

  private val nullableIdentMethodAdapter: JsonAdapter<IdentMethod?> =
    moshi.adapter(
      IdentMethod::class.java,
      emptySet(),
      "identMethod",
    )

  private val logLevelAdapter: JsonAdapter<LogLevel> =
    moshi.adapter(
      LogLevel::class.java,
      emptySet(),
      "logLevel",
    )

  private val nullableReportMessageAdapter: JsonAdapter<ReportMessage?> =
    moshi.adapter(
      ReportMessage::class.java,
      emptySet(),
      "reportMessage",
    )

  /**
   * Non-nullable, so a JSON null for timestamp triggers the unexpectedNull exception below.
   */
  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(
      Long::class.java,
      emptySet(),
      "timestamp",
    )

  @Volatile
  private var constructorRef: Constructor<EmmiReport>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EmmiReport)"

  override fun fromJson(reader: JsonReader): EmmiReport {
    var attemptId: String? = null
    var caseId: String? = null
    var identMethod: IdentMethod? = null
    var logLevel: LogLevel? = null
    var reportMessage: ReportMessage? = null
    var nmChatId: String? = null
    var timestamp = 0L
    // All bits start set. Reading logLevel clears bit 3 (value 8), and reading timestamp clears
    // bit 6 (0x40).
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attemptId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          caseId = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          identMethod = nullableIdentMethodAdapter.fromJson(reader)
        }
        3 -> {
          logLevel = logLevelAdapter.fromJson(reader)
          // A logLevel that is present but null is rejected here. An absent logLevel leaves bit 3
          // set and goes to the default constructor instead.
          if (logLevel == null) {
            throw Util.unexpectedNull("logLevel", "logLevel", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          reportMessage = nullableReportMessageAdapter.fromJson(reader)
        }
        5 -> {
          nmChatId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          timestamp =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -1 with 8 and 0x40 cleared is -1 - 72 = -73, so this path runs only when both logLevel and
    // timestamp were read.
    return if (mask0 == -73) {
      EmmiReport(
        attemptId = attemptId,
        caseId = caseId,
        identMethod = identMethod,
        logLevel = logLevel as LogLevel,
        reportMessage = reportMessage,
        nmChatId = nmChatId,
        timestamp = timestamp,
      )
    } else {
      // The lookup matches the seven parameter types plus the Int mask and the marker that Kotlin
      // adds for parameters with defaults. The marker argument is passed as null.
      @Suppress("UNCHECKED_CAST")
      (
        constructorRef
          ?: EmmiReport::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            IdentMethod::class.java,
            LogLevel::class.java,
            ReportMessage::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also {
            constructorRef = it
          }
        ).newInstance(
        attemptId,
        caseId,
        identMethod,
        logLevel,
        reportMessage,
        nmChatId,
        timestamp,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EmmiReport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("attemptId")
    nullableStringAdapter.toJson(writer, value_.attemptId)

    writer.name("caseId")
    nullableStringAdapter.toJson(writer, value_.caseId)

    writer.name("identMethod")
    nullableIdentMethodAdapter.toJson(writer, value_.identMethod)

    writer.name("logLevel")
    logLevelAdapter.toJson(writer, value_.logLevel)

    // Written under "message" to match the name fromJson accepts for reportMessage.
    writer.name("message")
    nullableReportMessageAdapter.toJson(writer, value_.reportMessage)

    writer.name("nmChatId")
    nullableStringAdapter.toJson(writer, value_.nmChatId)

    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)

    writer.endObject()
  }
}
