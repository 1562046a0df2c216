package de.belviria.ident.internal_core.rest

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The SDK's one Moshi: [JsonEnumClass] enums by their [JsonEnum] names, the checked-in adapters of
 * the `@JsonClass` DTOs, and reflection for the DTOs that have none.
 */
internal val moshi: Moshi = Moshi.Builder()
    .add(EnumTypeAdapterFactory())
    .addLast(KotlinJsonAdapterFactory())
    .build()
