/*
 * Converts VideoConnectionQualityDataDTO to and from a JSON object with the optional integer
 * fields "packetLoss" and "jitter". Reading matches each field name against a prepared options
 * list and records in a bit mask which fields appeared. That mask then picks either the plain
 * constructor or Kotlin's default-argument constructor; the latter is looked up by reflection once
 * and cached in a field. Writing emits both fields in a fixed order and refuses a null DTO.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [VideoConnectionQualityDataDTO].
 */
internal class VideoConnectionQualityDataDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoConnectionQualityDataDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packetLoss",
        "jitter")

    /**
     * One boxed Int adapter serves both fields, so a JSON null is read as a Kotlin null rather
     * than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "packetLoss")

    /**
     * Volatile so other threads see the cached constructor; if two threads race, both look it up
     * and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<VideoConnectionQualityDataDTO>? = null

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("VideoConnectionQualityDataDTO").append(')')
        }

    override fun fromJson(reader: JsonReader): VideoConnectionQualityDataDTO {
        var packetLoss: Int? = null
        var jitter: Int? = null
        // Bit set per property that was not present; drives the default-argument constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for a name not in the list, whose
            // name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    packetLoss = nullableIntAdapter.fromJson(reader)
                    // A present field clears its bit even when its value is JSON null.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    jitter = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both fields were seen. Example: only
        // "packetLoss" present leaves -2, so bit 1 stays set and the constructor below uses
        // jitter's default.
        if (mask0 == -4) {
            return VideoConnectionQualityDataDTO(packetLoss, jitter)
        } else {
            // The parameter types match the default-argument constructor Kotlin emits: the two
            // fields, then the int mask, then a marker that is passed as null.
            val localConstructor: Constructor<VideoConnectionQualityDataDTO> =
                this.constructorRef ?: VideoConnectionQualityDataDTO::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(packetLoss, jitter, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoConnectionQualityDataDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packetLoss")
        nullableIntAdapter.toJson(writer, value_.packetLoss)
        writer.name("jitter")
        nullableIntAdapter.toJson(writer, value_.jitter)
        writer.endObject()
    }
}
