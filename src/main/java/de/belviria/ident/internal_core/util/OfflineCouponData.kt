package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.rest.CouponDTO

/**
 * Wrapper class for caseId and CouponDTO (data of offline coupon)
 */
@JsonClass(generateAdapter = true)
data class OfflineCouponData(
    val caseId: String,
    val coupon: CouponDTO,
)
