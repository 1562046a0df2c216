package de.belviria.ident.internal_core.reporting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One event as the middleware receives it ([EmmiCoreReporter]). */
@JsonClass(generateAdapter = true)
internal data class EmmiReport(
    @Json(name = "attemptId") val attemptId: String?,
    @Json(name = "caseId") val caseId: String?,
    @Json(name = "identMethod") val identMethod: IdentMethod?,
    @Json(name = "logLevel") val logLevel: LogLevel = LogLevel.INFO,
    @Json(name = "message") val reportMessage: ReportMessage?,
    @Json(name = "nmChatId") val nmChatId: String?,
    @Json(name = "timestamp") val timestamp: Long = System.currentTimeMillis(),
)
