/*
 * Pairs self-service photo entries with an upload path; Moshi's generated adapter converts it.
 */
package de.belviria.ident.internal_video.ui

import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.rest.SelfServicePhotoDto

@JsonClass(generateAdapter = true)
data class Parameter(val sspList: List<SelfServicePhotoDto>, val uploadPath:String)
