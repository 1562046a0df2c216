/*
 * Converts between JSON objects and AttemptResponseDTO for Moshi. fromJson reads attemptId, autoId
 * and created, skips other keys, and clears mask bit 2 when created appears. With that bit cleared
 * it calls the primary constructor. Otherwise it looks up the synthetic defaults constructor once,
 * caches it in constructorRef and lets the class default fill created; toJson writes all three
 * keys back.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttemptResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttemptResponseDTO>() {
    /**
     * The index order 0, 1, 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attemptId",
        "autoId", "created")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "attemptId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "autoId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "created")

    /**
     * Filled on the first payload without created, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<AttemptResponseDTO>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AttemptResponseDTO").append(')') }

    override fun fromJson(reader: JsonReader): AttemptResponseDTO {
        var attemptId: String? = null
        var autoId: String? = null
        var created: Long? = null
        // Bit 2 belongs to created, the third constructor parameter and the only one with a
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attemptId = stringAdapter.fromJson(reader)
                    // A JSON null throws here, while a missing attemptId is caught only when a
                    // constructor is called.
                    if (attemptId == null) {
                        throw Util.unexpectedNull("attemptId", "attemptId", reader)
                    }
                }
                1 -> {
                    // autoId has no default, so an absent key and a JSON null both end up as null.
                    autoId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // The bit is cleared even for an explicit null, because the key's presence,
                    // not its value, decides which constructor runs.
                    created = nullableLongAdapter.fromJson(reader)
                    // Unset the bit with (inverted) value 0xFFFFFFFB
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // A payload with only attemptId leaves mask0 at -1, which differs from 0xFFFFFFFB, so the
        // synthetic path runs with bit 2 set.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            // All parameters with defaults are provided, so the primary constructor can be used
            return AttemptResponseDTO(
                    attemptId = attemptId ?: throw Util.missingProperty("attemptId",
                    "attemptId", reader),
                    autoId = autoId,
                    created = created
            )
        }
        // Some defaulted values are missing: use the synthetic defaults constructor with the mask.
        val localConstructor = this.constructorRef ?: AttemptResponseDTO::class.java
                .getDeclaredConstructor(
                        String::class.java, String::class.java, Long::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask and a null marker follow the three values to match the looked-up signature;
        // while bit 2 is set, created is replaced by its default.
        return localConstructor.newInstance(
                attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
                // AttemptID is mandatory
                autoId,
                created,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * created is written even when null, through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AttemptResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attemptId")
        stringAdapter.toJson(writer, value_.attemptId)
        writer.name("autoId")
        nullableStringAdapter.toJson(writer, value_.autoId)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value_.created)
        writer.endObject()
    }
}
