package de.belviria.ident.api.core

/**
 * Represents a domain to be pinned for TLS certificate pinning.
 *
 * @property domain The domain name to pin.
 * @property certificateFingerPrint The certificate fingerprint expected for the domain.
 */
data class PinnedDomain(
  val domain: String,
  val certificateFingerPrint: String
)
