package de.belviria.ident.internal_core.reporting

/** How grave a reported event is. */
internal enum class LogLevel {
    /**
     * INFO is also the level an EmmiReport gets when none is given.
     */
    INFO,
    ERROR,
}
