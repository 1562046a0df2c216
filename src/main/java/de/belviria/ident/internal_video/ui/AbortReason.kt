package de.belviria.ident.internal_video.ui

/** Why a video call ended without success; each has its texts on the aborted screen. */
enum class AbortReason(val titleKey: String, val subtitleKey: String) {
    USER_HANGUP("video_aborted_title", "video_aborted_user"),
    AGENT_HANGUP("video_aborted_title", "video_aborted_agent"),
    AGENT_CANCELLED("video_aborted_title", "video_aborted_cancelled"),
    /**
     * The two no-agent reasons share their title and differ only in subtitle.
     */
    NO_AGENT("video_no_agent_title", "video_no_agent"),
    TIMEOUT_IN_QUEUE("video_no_agent_title", "video_timeout_in_queue"),
    ERROR("video_aborted_title", "video_aborted_error"),
    LOW_MEMORY("video_aborted_title", "video_aborted_low_memory"),
}
