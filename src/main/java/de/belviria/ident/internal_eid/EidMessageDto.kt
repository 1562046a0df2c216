package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A message of the eID client; [msg] tells which of the other fields it carries. */
@JsonClass(generateAdapter = true)
data class EidMessageDto(
    @Json(name = "msg") val msg: MessageType,
    @Json(name = "error") val error: String?,
    @Json(name = "result") val result: EidResultDto?,
    @Json(name = "url") val url: String?,
    @Json(name = "description") val certificate: EidCertificateDto?,
    @Json(name = "validity") val validity: EidValidityDto?,
    @Json(name = "success") val success: Boolean?,
    @Json(name = "card") val card: EidCardDto?,
    @Json(name = "reader") val reader: EidReaderDto?,
    @Json(name = "chat") val accessRights: EidAccessRightsDto?,
    @Json(name = "VersionInfo") val versionInfo: EidVersionInfoDto?,
    @Json(name = "status") val status: EidStatusDto?,
    @Json(name = "name") val name: String?,
) {
    enum class MessageType {
        AUTH, CHANGE_PIN, ACCESS_RIGHTS, CERTIFICATE, INSERT_CARD, READER, ENTER_PIN, ENTER_CAN, ENTER_PUK,
        ENTER_NEW_PIN, BAD_STATE, STATUS, INFO, INVALID
    }
}

/** The card reader (the phone's NFC) and the card on it, if any. */
data class EidReaderDto(
    @Json(name = "name") val name: String?,
    @Json(name = "attached") val attached: Boolean?,
    @Json(name = "card") val card: EidCardDto?,
)
