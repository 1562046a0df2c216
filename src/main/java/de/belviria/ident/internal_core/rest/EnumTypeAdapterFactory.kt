package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

/**
 * An adapter factory for enum classes that have been annotated with [JsonEnumClass]
 */
class EnumTypeAdapterFactory : JsonAdapter.Factory {

    /**
     * Moshi calls this for every requested type; returning null lets the next factory or a
     * built-in adapter handle it, so only annotated enums are claimed here.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type is Class<*> && type.isEnum) {

            // find if class is annotated by JsonEnumClass
            val clazz = type as Class<out Enum<*>>?
            val jsonEnumClass: Annotation? = clazz!!.annotations.firstOrNull { it is JsonEnumClass }
            if (jsonEnumClass != null) {
                return EnumJsonAdapter(clazz)
            }
        }
        return null
    }

}
