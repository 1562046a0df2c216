/*
 * Lists three Post-Ident process types, each tagged with a JsonEnum name.
 */
package de.belviria.ident.internal_core.rest

@JsonEnumClass
enum class PostidentTypeDTO {
  @JsonEnum(name = "classic")
  CLASSIC,
  @JsonEnum(name = "intern")
  INTERN,
  @JsonEnum(name = "signing_classic")
  SIGNING_CLASSIC
}
