package de.belviria.ident.internal_video.rest

/** What the app sends the agent for the WebRTC connection: its answer and its candidates. */
interface WebRtcDataDTO
