/*
 * Reads and writes OfflineCouponData as a JSON object holding caseId and coupon, handing each
 * value to a Moshi adapter fetched once in the constructor. fromJson fills two nullable locals
 * while walking the object and builds the data class only after endObject. toJson requires a
 * non-null value and writes caseId before coupon.
 */
package de.belviria.ident.internal_core.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.rest.CouponDTO

class OfflineCouponDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfflineCouponData>() {
    /**
     * selectName maps caseId to 0, coupon to 1 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caseId",
        "coupon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "caseId")

    private val couponDTOAdapter: JsonAdapter<CouponDTO> = moshi.adapter(CouponDTO::class.java,
        emptySet(), "coupon")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OfflineCouponData").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineCouponData {
        var caseId: String? = null
        var coupon: CouponDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field fails at once, while a missing key
                // fails only after the object has been closed.
                0 -> caseId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("caseId", "caseId", reader)
                1 -> coupon = this.couponDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coupon", "coupon", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfflineCouponData(caseId ?: throw Util.missingProperty("caseId", "caseId", reader),
            coupon ?: throw Util.missingProperty("coupon", "coupon", reader))
    }

    /**
     * Passing null throws. Callers that may hold a null value must use nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: OfflineCouponData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caseId")
        this.stringAdapter.toJson(writer, value_.caseId)
        writer.name("coupon")
        this.couponDTOAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }
}
