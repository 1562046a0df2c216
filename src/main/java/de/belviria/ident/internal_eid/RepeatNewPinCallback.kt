package de.belviria.ident.internal_eid

@Suppress("FunctionName")
internal fun RepeatNewPinCallback(manager: EidManager) = object : Function3<String, String, String?, Unit> {
    override fun invoke(
        newTransportPin: String, newPin: String, can: String?
    ) = manager.setScreen(RepeatNewPinScreen(newTransportPin, newPin, can, RepeatNewPinResultCallback(manager)))

}
