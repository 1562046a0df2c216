/*
 * Only a default constant exists, so every non-null value reads as UNKNOWN.
 */
package de.belviria.ident.internal_core.rest

@JsonEnumClass
enum class InteractionTypeDTO {
    @JsonEnum(name = "", default = true)
    UNKNOWN
}
