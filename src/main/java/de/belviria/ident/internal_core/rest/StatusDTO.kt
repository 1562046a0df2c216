/*
 * Four statuses whose annotated names equal the constant names; only OPEN is flagged default=true.
 */
package de.belviria.ident.internal_core.rest

@JsonEnumClass
enum class StatusDTO {
    @JsonEnum(default=true, name = "OPEN") OPEN,
    @JsonEnum(name = "CREATED") CREATED,
    @JsonEnum(name = "REJECTED") REJECTED,
    @JsonEnum(name = "CLOSED") CLOSED
}
