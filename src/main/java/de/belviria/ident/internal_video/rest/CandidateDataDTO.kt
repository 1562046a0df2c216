package de.belviria.ident.internal_video.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An ICE-candidate advertisement.
 *
 * @property type should be "candidate"
 * @property candidate a candidate and sdpMLineIndex
 */
@JsonClass(generateAdapter = true)
data class CandidateDataDTO(@Json(name = "type") val type: String = "candidate",
                                                    @Json(name = "candidate") @JsonEscaped val candidate: CandidateDataCandidateDTO) : WebRtcDataDTO {
  /**
   * A candidate and sdpMLineIndex.
   *
   * @property candidate the candidate string
   * @property sdpMLineIndex index of the SDP media line the candidate belongs to
   */
  @JsonClass(generateAdapter = true)
  data class CandidateDataCandidateDTO(@Json(name = "candidate") val candidate: String, @Json(name = "sdpMLineIndex") val sdpMLineIndex: Int)
}
