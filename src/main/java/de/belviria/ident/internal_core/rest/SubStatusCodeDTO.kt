/*
 * Three sub-statuses annotated with camel-case names; only OTHER_SUB_STATUS carries default=true.
 */
package de.belviria.ident.internal_core.rest

@JsonEnumClass
enum class SubStatusCodeDTO {
    @JsonEnum(default=true, name = "OtherSubStatus") OTHER_SUB_STATUS,
    @JsonEnum(name = "NotSupported") NOT_SUPPORTED,
    @JsonEnum(name = "Expired") EXPIRED
}
