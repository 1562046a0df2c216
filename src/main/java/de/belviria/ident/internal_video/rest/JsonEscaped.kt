package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** A value sent as a JSON string that holds the value's own JSON. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonEscaped

/** The adapter of [JsonEscaped] values, over the plain adapter of their type. */
object JsonEscapedAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returns null, so Moshi asks the next factory, unless JsonEscaped is among the
        // annotations. The remaining annotations pick the plain adapter.
        val others = Types.nextAnnotations(annotations, JsonEscaped::class.java) ?: return null
        val plain = moshi.adapter<Any>(type, others)
        // With nullSafe, a JSON null reads and writes as null without reaching the plain adapter.
        return object : JsonAdapter<Any>() {
            // The value is read as text, then that text is parsed as JSON; "{\"a\":1}" becomes the
            // object {"a":1}.
            override fun fromJson(reader: JsonReader): Any? = plain.fromJson(reader.nextString())
            override fun toJson(writer: JsonWriter, value: Any?) {
                writer.value(plain.toJson(value))
            }
        }.nullSafe()
    }
}
