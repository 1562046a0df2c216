/*
 * Ends the eid activity with success when the success screen invokes it.
 */
package de.belviria.ident.internal_eid

@Suppress("FunctionName")
internal fun PinCanFinishCallback(manager: EidManager) = object : Function0<Unit> {
    override fun invoke() {
        manager.activity.finishEidWithSuccess()
    }
}
