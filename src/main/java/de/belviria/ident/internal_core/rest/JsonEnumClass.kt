package de.belviria.ident.internal_core.rest

/**
 * Marks an enum whose constants are read and written by their [JsonEnum] names
 * (see [EnumTypeAdapterFactory]).
 */
annotation class JsonEnumClass
