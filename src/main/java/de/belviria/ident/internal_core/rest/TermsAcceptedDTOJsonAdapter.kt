/*
 * Reads and writes the JSON object for TermsAcceptedDTO, whose one known key is "accepted". The
 * reader loop keeps the last boolean seen for that key and records in a bitmask whether it was
 * present. After the object closes, the mask chooses between the plain constructor and a
 * reflective defaults constructor, which is looked up once and then cached. Writing always emits
 * the key.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Class for converting [TermsAcceptedDTO] to and from JSON.
 *
 * @param moshi `Moshi` instance to be used to get the adapter.
 */
internal class TermsAcceptedDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TermsAcceptedDTO>() {
    private val options = JsonReader.Options.of("accepted")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "accepted")

    @Volatile private var constructorRef: Constructor<TermsAcceptedDTO>? = null

    override fun fromJson(reader: JsonReader): TermsAcceptedDTO {
        var accepted: Boolean? = false
        // Every bit starts set, meaning "use the default"; reading accepted clears bit 0, so -1
        // becomes 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped; a repeated accepted key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted", "accepted", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // Example: {"accepted":true} leaves exactly 0xfffffffe and takes the direct call, while {}
        // leaves -1, so the defaults constructor gets mask -1 and ignores the false placeholder.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            return TermsAcceptedDTO(accepted = accepted!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val localConstructorRef = constructorRef
                ?: TermsAcceptedDTO::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            return localConstructorRef.newInstance(accepted, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TermsAcceptedDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accepted")
        booleanAdapter.toJson(writer, value_.accepted)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TermsAcceptedDTO)"
    }
}
