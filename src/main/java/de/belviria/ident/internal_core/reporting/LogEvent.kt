package de.belviria.ident.internal_core.reporting

/**
 * The events the SDK reports, each with the method it belongs to (null: the SDK's own steps), its
 * level and the event id the middleware knows it by.
 */
internal enum class LogEvent(val identMethod: IdentMethod?, val logLevel: LogLevel, val id: String) {
    /**
     * The middleware matches id, but the constant name is sent as well, so renaming a constant
     * changes the reports.
     */
    SDK_START(null, LogLevel.INFO, "SDK_START"),
    SDK_METHOD_CHOSEN(null, LogLevel.INFO, "SDK_METHOD_CHOSEN"),
    /**
     * identMethod and logLevel here are only defaults; each call to send may override both.
     */
    SDK_ERROR(null, LogLevel.ERROR, "SDK_ERROR"),
    AUTOIDENT_TERMS(IdentMethod.AUTOID, LogLevel.INFO, "AUTOIDENT_TERMS"),
    AUTOIDENT_DVF_CAPTURE(IdentMethod.AUTOID, LogLevel.INFO, "AUTOIDENT_DVF_CAPTURE"),
    AUTOIDENT_DVF_TIMEOUT(IdentMethod.AUTOID, LogLevel.ERROR, "AUTOIDENT_DVF_TIMEOUT"),
    AUTOIDENT_FVLC_CAPTURE(IdentMethod.AUTOID, LogLevel.INFO, "AUTOIDENT_FVLC_CAPTURE"),
    AUTOIDENT_FVLC_TIMEOUT(IdentMethod.AUTOID, LogLevel.ERROR, "AUTOIDENT_FVLC_TIMEOUT"),
    AUTOIDENT_DOCCHECK_CREATE_IMAGE(IdentMethod.AUTOID, LogLevel.INFO, "AUTOIDENT_DOCCHECK_CREATE_IMAGE"),
    AUTOIDENT_DOCCHECK_UPLOAD(IdentMethod.AUTOID, LogLevel.INFO, "AUTOIDENT_DOCCHECK_UPLOAD"),
    EI_PIN_CHECK(IdentMethod.EID, LogLevel.INFO, "EI_PIN_CHECK"),
    VC_STEP_ENDING(IdentMethod.VIDEO, LogLevel.INFO, "VC_STEP_ENDING"),
}
