/*
 * Five status codes, each annotated with its wire spelling, such as IN_BEARBEITUNG as
 * "InBearbeitung"; none is marked as the default.
 */
package de.belviria.ident.internal_core.rest

@JsonEnumClass
enum class StatusCodeDTO {
    @JsonEnum(name = "Neu") NEU,
    @JsonEnum(name = "InBearbeitung") IN_BEARBEITUNG,
    @JsonEnum(name = "Abgewiesen") ABGEWIESEN,
    @JsonEnum(name = "Abgeschlossen") ABGESCHLOSSEN,
    @JsonEnum(name = "Abgelehnt") ABGELEHNT
}
