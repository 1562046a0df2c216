/*
 * Collects events in an in-memory queue and sends them in batches. send builds an EmmiReport with
 * the current Commons.caseId and appends it. flush takes and clears the whole queue, then posts it
 * on an IO coroutine. A failed post puts the batch back at the front, where it waits for the next
 * flush. Nothing leaves the device until flush is called.
 */
package de.belviria.ident.internal_core.reporting

import de.belviria.ident.internal_core.Commons
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's event reporting: [send] queues an event of the case under way, [flush] posts the queue
 * to the middleware in the background; what fails to go stays queued for the next flush.
 */
internal object EmmiCoreReporter {

    /**
     * send, flush and the failure path all synchronize on this list.
     */
    private val queue = mutableListOf<EmmiReport>()
    /**
     * The SupervisorJob stops one failed launch from cancelling later flushes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun send(
        logEvent: LogEvent,
        identMethod: IdentMethod? = logEvent.identMethod,
        logLevel: LogLevel = logEvent.logLevel,
        eventContext: Map<String, String>? = null,
        eventStatus: EventStatus? = null,
        message: String? = null,
        attemptId: String? = null,
        launchId: String? = null,
    ) {
        // caseId is read at queue time, so each event keeps the case that was current when it was
        // sent.
        val report = EmmiReport(
            attemptId = attemptId,
            caseId = Commons.caseId,
            identMethod = identMethod,
            logLevel = logLevel,
            reportMessage = ReportMessage(eventContext, logEvent.id, eventStatus, logEvent.name, message, null),
            nmChatId = launchId,
        )
        synchronized(queue) { queue.add(report) }
    }

    fun flush() {
        // Copying and clearing under one lock sends each queued report once. Events added
        // meanwhile go to the next batch.
        val reports = synchronized(queue) { queue.toList().also { queue.clear() } }
        if (reports.isEmpty()) return
        scope.launch {
            try {
                CoreEmmiService.sendReports(reports)
            } catch (e: Exception) {
                log(e)
                // Index 0 keeps the order. A failed batch [a,b] plus a newly queued [c] gives
                // [a,b,c].
                synchronized(queue) { queue.addAll(0, reports) }
            }
        }
    }
}
