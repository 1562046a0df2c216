package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** The JSON name of an enum constant; the constant with [default] stands for every unknown name. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonEnum(val name: String, val default: Boolean = false)

/**
 * Reads a constant by its [JsonEnum] name (a constant without one by its own name); an unknown name
 * gives the default constant, or fails where there is none. Writes the name.
 */
class EnumJsonAdapter(private val enumClass: Class<out Enum<*>>) : JsonAdapter<Enum<*>>() {

    private val annotations = enumClass.enumConstants!!.associateWith {
        enumClass.getField(it.name).getAnnotation(JsonEnum::class.java)
    }

    /**
     * The first constant marked default is used; with none marked, an unknown name throws.
     */
    private val default = annotations.entries.firstOrNull { it.value?.default == true }?.key

    private fun Enum<*>.jsonName() = annotations[this]?.name ?: name

    override fun fromJson(reader: JsonReader): Enum<*>? {
        // JSON null gives null, never the default.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val name = reader.nextString()
        // Names are matched exactly, case included. If two constants share a JSON name, the first
        // in declaration order is read.
        return annotations.keys.firstOrNull { it.jsonName() == name } ?: default
            ?: throw JsonDataException("Unknown ${enumClass.simpleName} \"$name\" at ${reader.path}")
    }

    override fun toJson(writer: JsonWriter, value: Enum<*>?) {
        if (value == null) writer.nullValue() else writer.value(value.jsonName())
    }
}
