package de.belviria.ident.internal_autoid

import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.reporting.EmmiCoreReporter
import de.belviria.ident.internal_core.reporting.EmmiReport
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.reporting.LogLevel
import de.belviria.ident.internal_core.reporting.ReportMessage
import de.belviria.ident.internal_core.rest.CoreEmmiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The AutoID module's events, over [EmmiCoreReporter]. */
internal class EmmiAutoIdReporter {

    /**
     * Reports [logEvent] with the step's try ([stepIteration]) and [extras] as its context; [isError]
     * raises it to the error level. A stored event is queued ([flush] posts the queue); one that is
     * not stored is posted at once, and a failure to post it is thrown to the caller.
     */
    fun send(
        logEvent: LogEvent,
        stepIteration: Int? = null,
        extras: Map<String, String>? = null,
        attemptId: String? = null,
        isError: Boolean = false,
        flush: Boolean = false,
        storeEvent: Boolean = true,
        status: EventStatus? = null,
    ) {
        // The try is added under the key stepIteration and overrides an extra of that name. For
        // try 2 with no extras, the context is {stepIteration=2}.
        val context = extras.orEmpty() + listOfNotNull(stepIteration?.let { "stepIteration" to it.toString() })
        val level = if (isError) LogLevel.ERROR else logEvent.logLevel
        if (storeEvent) {
            EmmiCoreReporter.send(logEvent, logLevel = level, eventContext = context, eventStatus = status, attemptId = attemptId)
            // flush has an effect only for a stored event.
            if (flush) EmmiCoreReporter.flush()
            return
        }
        val report = EmmiReport(attemptId, Commons.caseId, logEvent.identMethod, level,
            ReportMessage(context, logEvent.id, status, logEvent.name, null, null), null)
        // This blocks the calling thread until the report is posted, and any exception from the
        // post reaches the caller.
        runBlocking(Dispatchers.IO) { CoreEmmiService.sendReports(listOf(report)) }
    }
}
