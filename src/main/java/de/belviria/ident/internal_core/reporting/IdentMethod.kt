package de.belviria.ident.internal_core.reporting

/** Identification method used in reporting. */
@Suppress("EnumEntryName")
internal enum class IdentMethod {
  /**
   * Method the ident flow used.
   */
  VIDEO,
  PHOTO,
  BASIC,
  EID,
  AUTOID,
}
