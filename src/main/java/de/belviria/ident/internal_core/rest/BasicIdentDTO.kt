/*
 * Holds an optional title, description and download coupon; the properties are var, so an instance
 * can be changed after parsing.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasicIdentDTO(
    @Json(name = "title")
    var title: String?,
    @Json(name = "description")
    var description: String?,
    @Json(name = "downloadCoupon")
    var downloadCoupon: DownloadCouponDTO?
)
