/*
 * Holds a list of self-service photo records together with an upload path, serialized by Moshi.
 */
package de.belviria.ident.internal_autoid.ui

import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.rest.SelfServicePhotoDto

@JsonClass(
    generateAdapter = true
)
data class Parameter(
    val sspList : List<SelfServicePhotoDto>,
    val uploadPath : String
)
