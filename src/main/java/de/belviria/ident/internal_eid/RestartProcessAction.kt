/*
 * Wraps an EidManager so that invoking this object restarts its process with fixed flags.
 */
package de.belviria.ident.internal_eid

internal class RestartProcessAction internal constructor(private val manager: EidManager) : () -> Unit {
    override fun invoke() {
        manager.restartProcess(true, false)
    }
}
