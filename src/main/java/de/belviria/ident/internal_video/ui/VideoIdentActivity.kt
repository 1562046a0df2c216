package de.belviria.ident.internal_video.ui

/**
 * This is a process-wide mutable flag shared by everything in this module, and it resets to false
 * when the process restarts.
 */
internal var isVideoIdentActivityDestroyedBecauseOfLowMemory = false
