/*
 * Converts UserFrontendInformationDTO to and from a four-key JSON object through Moshi. fromJson
 * records in a bitmask which keys it met. When all four appeared, it calls the primary constructor
 * directly. Otherwise it looks up a constructor that also takes that mask, caches it in
 * constructorRef and invokes it. userFrontendLocale and deviceName reject JSON null, while the
 * feature list and additionalData accept it. toJson writes all four keys back in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFrontendInformationDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserFrontendInformationDTO>() {
    /**
     * The index of each name here is the selectName result matched in fromJson, so this order must
     * stay aligned with the when branches and with the mask bits (bit 0 for the first name through
     * bit 3 for the last).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userFrontendFeatureSet",
        "userFrontendLocale",
        "deviceName",
        "additionalData"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ), emptySet(), "userFrontendFeatureSet"
        )

    /**
     * Shared by userFrontendLocale and deviceName; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userFrontendLocale")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "additionalData")

    /**
     * Looked up on the first incomplete object and reused after that; volatile, so a reference
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<UserFrontendInformationDTO>? =
        null

    override fun fromJson(reader: JsonReader): UserFrontendInformationDTO {
        var userFrontendFeatureSet: List<String>? = null
        var userFrontendLocale: String? = null
        var deviceName: String? = null
        var additionalData: String? = null
        // All bits start set, and each recognised key clears its own bit. A key seen twice clears
        // the same bit again, and the later value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    userFrontendFeatureSet = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    userFrontendLocale = this.stringAdapter.fromJson(reader)
                    // A key present with a null value fails here; a key that is absent is left to
                    // the constructor branch below.
                    if (userFrontendLocale == null) {
                        throw Util.unexpectedNull(
                            "userFrontendLocale", "userFrontendLocale", reader
                        )
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    deviceName = this.stringAdapter.fromJson(reader)
                    if (deviceName == null) {
                        throw Util.unexpectedNull("deviceName", "deviceName", reader)
                    }
                    mask = mask and (4.inv())
                }
                3 -> {
                    // An explicit JSON null still clears bit 3, so null is passed on rather than
                    // replaced by a default.
                    additionalData = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
                    // Keys outside options are consumed whole, nested values included, so the
                    // reader stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when the low four bits are all cleared, meaning every key appeared. For
        // example, an object with just userFrontendLocale and deviceName leaves the mask at
        // 0xfffffff9, so the else branch runs with bits 0 and 3 set.
        if (mask == 0xfffffff0.toInt()) {
            return UserFrontendInformationDTO(
                userFrontendFeatureSet = userFrontendFeatureSet,
                userFrontendLocale = userFrontendLocale!!,
                deviceName = deviceName!!,
                additionalData = additionalData
            )
        } else {
            // Some properties were absent; let the defaults constructor fill them in.
            val localConstructor: Constructor<UserFrontendInformationDTO> =
                this.constructorRef
                    ?: UserFrontendInformationDTO::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The set bits in mask tell Kotlin's synthetic defaults constructor which parameters
            // take their declared defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                userFrontendFeatureSet,
                userFrontendLocale,
                deviceName,
                additionalData,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserFrontendInformationDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written, even when the list or additionalData is null; those values go to
        // their adapters rather than being skipped.
        writer.beginObject()
        writer.name("userFrontendFeatureSet")
        this.nullableListOfStringAdapter.toJson(writer, value_.userFrontendFeatureSet)

        writer.name("userFrontendLocale")
        this.stringAdapter.toJson(writer, value_.userFrontendLocale)

        writer.name("deviceName")
        this.stringAdapter.toJson(writer, value_.deviceName)

        writer.name("additionalData")
        this.nullableStringAdapter.toJson(writer, value_.additionalData)

        writer.endObject()
    }

    override fun toString(): String {
        // 48 is exactly the length of the resulting text, so the builder never grows.
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("UserFrontendInformationDTO")
            append(')')
        }
    }
}
