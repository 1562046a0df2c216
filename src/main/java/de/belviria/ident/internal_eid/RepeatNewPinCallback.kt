/*
 * Moves from new-PIN entry to the repeat screen, carrying the transport PIN, the new PIN and the
 * optional CAN forward.
 */
package de.belviria.ident.internal_eid

@Suppress("FunctionName")
internal fun RepeatNewPinCallback(manager: EidManager) = object : Function3<String, String, String?, Unit> {
    override fun invoke(
        transportPin: String, newPin: String, can: String?
    ) = manager.setScreen(RepeatNewPinScreen(transportPin, newPin, can, RepeatNewPinResultCallback(manager)))

}
