package de.belviria.ident.internal_video.util

import de.belviria.ident.internal_core.reporting.EmmiCoreReporter
import de.belviria.ident.internal_core.reporting.EventStatus
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.reporting.LogLevel
import de.belviria.ident.internal_video.VideoManager

/**
 * Helper class to facilitate reporting of video based identifications to EMMI.
 *
 * @property videoManager An instance of type VideoManager
 */
internal class EmmiVideoReporter(
    private val videoManager: VideoManager
) {

    /**
     * Sends event to [EmmiCoreReporter].
     *
     * @param logEvent [LogEvent] that specifies the type of event.
     * @param identMethod Specifies the [IdentMethod] for video identifications. Default's to the identMethod defined in [LogEvent].
     * @param logLevel [LogLevel] that specifies the logging level. Default's to the level defined in [LogEvent].
     * @param eventContext [Map]<String,String> to specify further context information. Default's to null.
     * @param eventStatus [EventStatus]? to specify status of the event. Default's to null.
     * @param message Optional String to log to EMMI. Default's to null.
     */
    fun send(
        logEvent: LogEvent,
        identMethod: IdentMethod? = logEvent.identMethod,
        logLevel: LogLevel = logEvent.logLevel,
        eventContext: Map<String, String>? = null,
        eventStatus: EventStatus? = null,
        message: String? = null,
    ) {
        // Every event from this reporter gets the attempt and launch ids read from videoManager at
        // the moment of the call. Events sent before those ids are set, or after they change,
        // carry whatever values they hold then, so callers need no id bookkeeping of their own.
        EmmiCoreReporter.send(
            logEvent = logEvent,
            identMethod = identMethod,
            logLevel = logLevel,
            eventContext = eventContext,
            eventStatus = eventStatus,
            message = message,
            attemptId = videoManager.attemptId,
            launchId = videoManager.launchId
        )
    }

    /**
     * Delegates to the shared EmmiCoreReporter, so this flushes events from every reporter using
     * it, not only video events.
     */
    fun flush() {
        EmmiCoreReporter.flush()
    }
}
