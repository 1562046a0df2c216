package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO class for the RestAPI communication; holds the user's document information.
 */
@JsonClass(generateAdapter = true)
internal data class UserDocScanDTO(
    /**
     * Id of the document scan.
     */
    @Json(name = "id")
    val id: Int?,

    /**
     * The index of this document scan.
     */
    @Json(name = "index")
    val index: Int?,

    /**
     * Number of images required for the document.
     */
    @Json(name = "imagesRequired")
    val imagesRequired: Int?,

    /**
     * The server id of the first document scan image.
     */
    @Json(name = "docImage1MediaRecordId")
    val docImage1MediaRecordId: Int?,

    /**
     * The server id of the second document scan image.
     */
    @Json(name = "docImage2MediaRecordId")
    val docImage2MediaRecordId: Int?,

    /**
     * Status of the document scan on the server.
     */
    @Json(name = "userStepStatusCode")
    val userStepStatusCode: String?,

    /**
     * Type of requested scan for this document; defaults to iddoc_card.
     */
    @Json(name = "documentType")
    var documentType: String = "iddoc_card"
)
