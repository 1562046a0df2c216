/*
 * Converts between JSON objects and EidStatusDto with Moshi. Every property is optional. Reading
 * collects workflow, progress and state into locals, skips any other key, and builds the DTO when
 * the object ends, so {} gives all three as null. Writing emits the three keys in the same order.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EidStatusDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EidStatusDto>() {
    /**
     * Indices 0, 1 and 2 match the when branches below, so this order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workflow", "progress", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "workflow")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null under progress comes back
     * as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progress")

    override fun fromJson(reader: JsonReader): EidStatusDto {
        var workflow: String? = null
        var progress: Int? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    workflow = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    progress = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    state = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EidStatusDto(
            workflow = workflow,
            progress = progress,
            state = state,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EidStatusDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workflow")
        nullableStringAdapter.toJson(writer, value_.workflow)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, value_.progress)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * Capacity 34 is 21 prefix characters plus 12 for EidStatusDto plus the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EidStatusDto").append(')')
    }
}
