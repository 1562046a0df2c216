/*
 * Holds the contact data fields that a case response carries under the JSON key contactData.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ContactDataDTO(
    @Json(name = "contactData")
    val contactDataList: List<DataFieldDTO>
) : CaseResponse
