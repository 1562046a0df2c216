/*
 * Lists the identification methods as enum entries, each annotated with its wire name; UNKNOWN
 * carries the default flag.
 */
package de.belviria.ident.internal_core.rest

@JsonEnumClass
enum class IdentMethodDTO {
    @JsonEnum(name = "", default = true)
    UNKNOWN,
    @JsonEnum(name = "video")
    VIDEO,
    @JsonEnum(name = "photo")
    PHOTO,
    @JsonEnum(name = "basic")
    BASIC,
    @JsonEnum(name = "eid")
    EID,
    @JsonEnum(name = "autoid")
    AUTOID
}
