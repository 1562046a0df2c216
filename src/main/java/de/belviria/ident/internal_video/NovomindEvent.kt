/*
 * A closed set of events for exhaustive when matching. The queue outcomes are singleton objects,
 * and data classes carry chat text with an agent flag, workflow user data, a waiting time in
 * seconds or a TAN result.
 */
package de.belviria.ident.internal_video

import de.belviria.ident.internal_video.rest.ChatChangeMessageDTO

sealed class NovomindEvent {
    object NoAgentAvailable: NovomindEvent()
    object TimeoutInQueue: NovomindEvent()
    data class ChatMessage(val msg: String, val isAgent: Boolean): NovomindEvent()
    data class WorkflowUserData(val userData: ChatChangeMessageDTO.WorkflowUserDataDTO): NovomindEvent()
    data class WaitingTime(val timeSeconds: Int): NovomindEvent()
    data class TanResult(val result: Boolean): NovomindEvent()
}
