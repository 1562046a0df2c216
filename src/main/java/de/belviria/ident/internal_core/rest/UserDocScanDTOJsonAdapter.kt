/*
 * Converts UserDocScanDTO to and from a JSON object with seven known keys. fromJson fills one
 * local per key and skips unknown keys. Its bitmask tracks only whether documentType was read,
 * because that is the sole parameter with a default. The mask then picks either the direct
 * constructor or the cached reflective defaults constructor, so a missing documentType falls back
 * to "iddoc_card". toJson writes all seven keys in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Class for converting [UserDocScanDTO] to and from JSON.
 *
 * @param moshi `Moshi` instance to be used to get the adapter.
 */
internal class UserDocScanDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserDocScanDTO>() {
    /**
     * The index order here must match the when branches in fromJson: documentType is index 6,
     * which is also the mask bit it clears.
     */
    private val options = JsonReader.Options.of(
        "id",
        "index",
        "imagesRequired",
        "docImage1MediaRecordId",
        "docImage2MediaRecordId",
        "userStepStatusCode",
        "documentType"
    )

    /**
     * One nullable adapter serves all five Int fields, so an explicit JSON null and a missing key
     * both leave the value null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "userStepStatusCode")

    /**
     * This adapter is non-null, so a JSON null for documentType leads to unexpectedNull in
     * fromJson instead of clearing the field.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "documentType")

    /**
     * The defaults constructor is found by reflection the first time it is needed and then cached;
     * concurrent first calls may each look it up, and either result works.
     */
    @Volatile private var constructorRef: Constructor<UserDocScanDTO>? = null

    override fun fromJson(reader: JsonReader): UserDocScanDTO {
        // The nullable fields start as null, which is also their value when the key is absent.
        // When documentType is absent, its null is passed on but ignored, because its mask bit
        // stays set.
        var id: Int? = null
        var index: Int? = null
        var imagesRequired: Int? = null
        var docImage1MediaRecordId: Int? = null
        var docImage2MediaRecordId: Int? = null
        var userStepStatusCode: String? = null
        var documentType: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> index = nullableIntAdapter.fromJson(reader)
                2 -> imagesRequired = nullableIntAdapter.fromJson(reader)
                3 -> docImage1MediaRecordId = nullableIntAdapter.fromJson(reader)
                4 -> docImage2MediaRecordId = nullableIntAdapter.fromJson(reader)
                5 -> userStepStatusCode = nullableStringAdapter.fromJson(reader)
                6 -> {
                    // Clearing bit 6 (value 64) turns -1 into 0xffffffbf, which marks documentType
                    // as supplied.
                    documentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentType", "documentType", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // Example: a body with only id and documentType leaves 0xffffffbf, so the direct call runs
        // with the other five values as null; without documentType the mask stays -1.
        if (mask0 == 0xffffffbf.toInt()) {
            // All parameters are present
            return UserDocScanDTO(
                id = id,
                index = index,
                imagesRequired = imagesRequired,
                docImage1MediaRecordId = docImage1MediaRecordId,
                docImage2MediaRecordId = docImage2MediaRecordId,
                userStepStatusCode = userStepStatusCode,
                documentType = documentType!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val localConstructorRef = constructorRef
                ?: UserDocScanDTO::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The mask and a null marker follow the seven values, matching the parameter list
            // looked up above; with bit 6 still set, documentType becomes "iddoc_card".
            return localConstructorRef.newInstance(
                id,
                index,
                imagesRequired,
                docImage1MediaRecordId,
                docImage2MediaRecordId,
                userStepStatusCode,
                documentType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserDocScanDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are also handed to the nullable adapters, so every key is offered to the
        // writer in declaration order.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)

        writer.name("imagesRequired")
        nullableIntAdapter.toJson(writer, value_.imagesRequired)

        writer.name("docImage1MediaRecordId")
        nullableIntAdapter.toJson(writer, value_.docImage1MediaRecordId)

        writer.name("docImage2MediaRecordId")
        nullableIntAdapter.toJson(writer, value_.docImage2MediaRecordId)

        writer.name("userStepStatusCode")
        nullableStringAdapter.toJson(writer, value_.userStepStatusCode)

        writer.name("documentType")
        stringAdapter.toJson(writer, value_.documentType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDocScanDTO)"
    }
}
