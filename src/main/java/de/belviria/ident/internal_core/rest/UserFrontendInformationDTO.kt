/*
 * Holds the user frontend's feature set, locale, device name and additional data. When the JSON
 * omits a field, its declared default applies.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFrontendInformationDTO(
    @Json(name = "userFrontendFeatureSet") val userFrontendFeatureSet: List<String>? = null,
    @Json(name = "userFrontendLocale") val userFrontendLocale: String = "",
    @Json(name = "deviceName") val deviceName: String = "",
    @Json(name = "additionalData") val additionalData: String? = null
)
