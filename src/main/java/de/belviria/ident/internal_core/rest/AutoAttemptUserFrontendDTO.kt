package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device, app and SDK of an AutoIdent attempt; every field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class AutoAttemptUserFrontendDTO(
    @Json(name = "featureSet") val featureSet: String?,
    @Json(name = "frontendType") val frontendType: String?,
    @Json(name = "deviceString") val deviceString: String?,
    @Json(name = "deviceClass") val deviceClass: String?,
    @Json(name = "deviceName") val deviceName: String?,
    @Json(name = "deviceBrand") val deviceBrand: String?,
    @Json(name = "userAgentString") val userAgentString: String?,
    @Json(name = "osName") val osName: String?,
    @Json(name = "osVersion") val osVersion: String?,
    @Json(name = "appName") val appName: String?,
    @Json(name = "appVersion") val appVersion: String?,
    @Json(name = "browserName") val browserName: String?,
    @Json(name = "browserVersion") val browserVersion: String?,
    @Json(name = "sdkName") val sdkName: String?,
    @Json(name = "sdkVersion") val sdkVersion: String?,
    @Json(name = "sdkIsUsed") val sdkIsUsed: String?,
    @Json(name = "webName") val webName: String?,
    @Json(name = "webVersion") val webVersion: String?,
    @Json(name = "middlewareName") val middlewareName: String?,
    @Json(name = "middlewareVersion") val middlewareVersion: String?,
    @Json(name = "locale") val locale: String?,
    @Json(name = "additionalData") val additionalData: String?
)
