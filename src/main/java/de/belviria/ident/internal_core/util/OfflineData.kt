package de.belviria.ident.internal_core.util

import android.content.Context
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.CouponDTO
import de.belviria.ident.internal_core.rest.moshi

/**
 * The coupon last shown and its case ([OfflineCouponData], [OfflineCaseData]), kept for when the
 * middleware can't be reached.
 */
internal object OfflineData {
    private const val PREFERENCES = "pi_offline_data"
    private const val CASE = "case"
    private const val COUPON = "coupon"

    /**
     * Only one case and coupon are kept, and a new call replaces both. Each carries the case id,
     * so a lookup for another case gets null.
     */
    fun keep(context: Context, case: CaseResponseDTO, coupon: CouponDTO) {
        preferences(context).edit()
            .putString(CASE, moshi.adapter(OfflineCaseData::class.java).toJson(OfflineCaseData(case.caseId, case)))
            .putString(COUPON, moshi.adapter(OfflineCouponData::class.java).toJson(OfflineCouponData(case.caseId, coupon)))
            .apply()
    }

    /** The kept case of [caseId], or null. */
    fun case(context: Context, caseId: String): CaseResponseDTO? =
        preferences(context).getString(CASE, null)?.let { moshi.adapter(OfflineCaseData::class.java).fromJson(it) }
            ?.takeIf { it.caseId == caseId }?.case

    /** The kept coupon of [caseId], or null. */
    fun coupon(context: Context, caseId: String): CouponDTO? =
        preferences(context).getString(COUPON, null)?.let { moshi.adapter(OfflineCouponData::class.java).fromJson(it) }
            ?.takeIf { it.caseId == caseId }?.coupon

    /**
     * Separate from the texts' preferences. The stored values are Moshi JSON.
     */
    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
