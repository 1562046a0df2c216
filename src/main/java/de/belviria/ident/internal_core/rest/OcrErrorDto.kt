/*
 * Carries an OCR error: its code, title, description and hint texts, a required continue button,
 * and an optional callback URL.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error the OCR backend answers with; see [OcrResponseError].
 */
@JsonClass(generateAdapter = true)
data class OcrErrorDto(
    @Json(name = "callbackUrl") val callbackUrl: CallbackUrlDTO? = null,
    @Json(name = "continueButton") val continueButton: InteractionDTO,
    @Json(name = "errorCode") val errorCode: ErrorCode,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "hint") val hint: String
) {
    @JsonEnumClass
    enum class ErrorCode {
        /**
         * As the sole and default constant, it takes every error code.
         */
        @JsonEnum(name = "", default = true)
        UNKNOWN
    }
}
