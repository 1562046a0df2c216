/*
 * Converts UserDocScansDTO to and from a JSON object with the keys captureImages and
 * signatureExtraction. Both properties are nullable and have no defaults, so fromJson needs no
 * bitmask or reflective constructor. It reads whichever known keys appear, skips the rest and then
 * calls the constructor directly. toJson writes both keys in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Class for converting [UserDocScansDTO] to and from JSON.
 *
 * @param moshi `Moshi` instance to be used to get the adapter.
 */
internal class UserDocScansDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserDocScansDTO>() {
    private val options = JsonReader.Options.of("captureImages", "signatureExtraction")

    /**
     * One nullable Boolean adapter handles both keys, and a JSON null is accepted and stored as
     * null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "captureImages")

    override fun fromJson(reader: JsonReader): UserDocScansDTO {
        // A key that never appears leaves its value null; if a key repeats, the last value wins.
        var captureImages: Boolean? = null
        var signatureExtraction: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> captureImages = nullableBooleanAdapter.fromJson(reader)
                1 -> signatureExtraction = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserDocScansDTO(
            captureImages = captureImages,
            signatureExtraction = signatureExtraction
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDocScansDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("captureImages")
        nullableBooleanAdapter.toJson(writer, value_.captureImages)

        writer.name("signatureExtraction")
        nullableBooleanAdapter.toJson(writer, value_.signatureExtraction)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDocScansDTO)"
    }
}
