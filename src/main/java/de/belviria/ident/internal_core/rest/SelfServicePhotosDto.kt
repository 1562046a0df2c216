/*
 * Pairs an InteractionDTO under postRecords with a list of SelfServicePhotoDto records, and offers
 * a check that both are usable.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfServicePhotosDto(
    @Json(name = "postRecords")
    val postRecords: InteractionDTO,
    @Json(name = "records")
    val records: List<SelfServicePhotoDto>
){
    fun isValid(): Boolean {
        // A null or blank target counts as invalid.
        val hrefValid = this.postRecords.target?.isNotBlank() ?: false
        val recordsNotEmpty = this.records.isNotEmpty()
        return hrefValid && recordsNotEmpty
    }
}
