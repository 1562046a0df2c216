/*
 * Converts MakeupRoomDataDTO to and from a JSON object with five keys. Each value is handed to a
 * nullable Long, String or Boolean adapter obtained from the supplied Moshi instance. While
 * reading, a bit mask records which keys appeared. The object is then built through the plain
 * constructor when all five keys were present, or otherwise through the Kotlin defaults
 * constructor, which is looked up by reflection and cached after first use.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MakeupRoomDataDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MakeupRoomDataDTO>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * branch numbers in fromJson; any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("makeupRoomStart",
            "preferredUserLanguage", "userHasCalled", "userHasCalledTimestamp", "makeupRoomEnd")

    /**
     * This one Long adapter is shared by all three Long fields: makeupRoomStart,
     * userHasCalledTimestamp and makeupRoomEnd.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "makeupRoomStart")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "preferredUserLanguage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "userHasCalled")

    /**
     * The capacity of 39 is the exact result length: 21 for the prefix, 17 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("MakeupRoomDataDTO").append(')') }

    override fun fromJson(reader: JsonReader): MakeupRoomDataDTO {
        var makeupRoomStart: Long? = null
        var preferredUserLanguage: String? = null
        var userHasCalled: Boolean? = null
        var userHasCalledTimestamp: Long? = null
        var makeupRoomEnd: Long? = null
        // Starts with all bits set, and reading key n clears bit n, so bits 0 to 4 track the five
        // keys. A key given as JSON null still clears its bit, so it overrides any default with
        // null; a repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    makeupRoomStart = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preferredUserLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userHasCalled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userHasCalledTimestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    makeupRoomEnd = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was read. Example: if
        // only makeupRoomStart and makeupRoomEnd are present, the mask is 0xffffffee, bits 1 to 3
        // stay set, and the else branch runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MakeupRoomDataDTO(
                makeupRoomStart = makeupRoomStart,
                preferredUserLanguage = preferredUserLanguage,
                userHasCalled = userHasCalled,
                userHasCalledTimestamp = userHasCalledTimestamp,
                makeupRoomEnd = makeupRoomEnd
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marker; we use the raw type
            // so that we can emulate Kotlin's default values for primitives
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MakeupRoomDataDTO> =
	            this.constructorRef ?: MakeupRoomDataDTO::class.java.getDeclaredConstructor(
                java.lang.Long::class.javaObjectType,
                java.lang.String::class.java,
                java.lang.Boolean::class.javaObjectType,
                java.lang.Long::class.javaObjectType,
                java.lang.Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The defaults constructor takes the five values, the mask and a null marker. For each
            // parameter whose bit is still set, it uses the declared default instead of the passed
            // null.
            localConstructor.newInstance(
                makeupRoomStart,
                preferredUserLanguage,
                userHasCalled,
                userHasCalledTimestamp,
                makeupRoomEnd,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MakeupRoomDataDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in this fixed order, whatever its value, with nulls passed to the
        // nullable adapters.
        writer.beginObject()
        writer.name("makeupRoomStart")
        nullableLongAdapter.toJson(writer, value_.makeupRoomStart)
        writer.name("preferredUserLanguage")
        nullableStringAdapter.toJson(writer, value_.preferredUserLanguage)
        writer.name("userHasCalled")
        nullableBooleanAdapter.toJson(writer, value_.userHasCalled)
        writer.name("userHasCalledTimestamp")
        nullableLongAdapter.toJson(writer, value_.userHasCalledTimestamp)
        writer.name("makeupRoomEnd")
        nullableLongAdapter.toJson(writer, value_.makeupRoomEnd)
        writer.endObject()
    }

    /**
     * The constructor is cached once found, and volatile makes the stored reference visible across
     * threads; if two threads both run the first lookup, either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<MakeupRoomDataDTO>? = null
}
