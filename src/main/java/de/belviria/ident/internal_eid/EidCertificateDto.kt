/*
 * Holds a certificate's issuer, subject, terms, purpose and validity. The six strings are required
 * and non-null, while validity may be null and can be reassigned after construction.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EidCertificateDto(
  @param:Json(name = "issuerName")
  val issuerName: String,
  @param:Json(name = "issuerUrl")
  val issuerUrl: String,
  @param:Json(name = "subjectName")
  val subjectName: String,
  @param:Json(name = "subjectUrl")
  val subjectUrl: String,
  @param:Json(name = "termsOfUsage")
  val termsOfUsage: String,
  @param:Json(name = "purpose")
  val purpose: String,
  @param:Json(name = "validity")
  var validity: EidValidityDto?
) : EidMessage()
