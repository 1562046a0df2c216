/*
 * Reads and writes DataFieldDTO objects using the names given in its @Json annotations, through
 * one delegate adapter per value type taken from the Moshi instance. fromJson walks the object
 * once, matches names by their index in options, and clears a bit in a mask for each defaulted
 * parameter it finds. If all five defaulted parameters are present, it calls the primary
 * constructor directly. Otherwise it looks up Kotlin's defaults constructor by reflection, caches
 * it in constructorRef, and passes the mask so that the missing values fall back to their declared
 * defaults. toJson writes each property name followed by its value.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DataFieldDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DataFieldDTO>() {
    /**
     * The index of each name here is the number that selectName returns, so the order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "display", "type",
        "choices", "maxLength", "sortKey", "mandatory", "hint", "preselectedValue")
    /**
     * The same String adapter serves key and display. The ?: throw in fromJson makes a JSON null
     * there an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")
    private val typeAdapter: JsonAdapter<DataFieldDTO.Type> =
        moshi.adapter(DataFieldDTO.Type::class.java, emptySet(), "type")
    private val nullableListOfChoicesDTOAdapter: JsonAdapter<List<ChoicesDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChoicesDTO::class.java),
            emptySet(), "choices")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "maxLength")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "mandatory")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hint")

    /**
     * Filled on the first read that lacks a default-backed field. Two threads may both look it up,
     * and each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DataFieldDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DataFieldDTO)"

    override fun fromJson(reader: JsonReader): DataFieldDTO {
        var key: String? = null
        var display: String? = null
        var type: DataFieldDTO.Type? = null
        var choices: List<ChoicesDTO>? = null
        // The 0 and false values are placeholders only: while a field's mask bit stays set, the
        // defaults constructor ignores the value passed for it.
        var maxLength: Int? = 0
        var sortKey: Int? = 0
        var mandatory: Boolean? = false
        var hint: String? = null
        var preselectedValue: String? = null

        reader.beginObject()
        // Each bit still set marks a parameter that keeps its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, while a missing key throws
                // missingProperty later. If a name repeats, the last value wins.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> {
                    // choices has no default and clears no bit. If it is absent or null, null is
                    // passed.
                    choices = nullableListOfChoicesDTOAdapter.fromJson(reader)
                }
                4 -> {
                    maxLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLength", "maxLength", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    sortKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortKey", "sortKey", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    mandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    hint = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    preselectedValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE0F is -1 with bits 4–8 cleared, meaning all five defaulted fields were read. For
        // example, if only maxLength and hint are present, the mask is 0xFFFFFF6F, so this takes
        // the reflective path and sortKey, mandatory and preselectedValue get their defaults.
        return if (mask == 0xFFFFFE0F.toInt()) {
            DataFieldDTO(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                display = display ?: throw Util.missingProperty("display", "display", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                choices = choices,
                maxLength = maxLength!!,
                sortKey = sortKey!!,
                mandatory = mandatory!!,
                hint = hint,
                preselectedValue = preselectedValue,
            )
        } else {
            // The parameter list mirrors the primary constructor, followed by the int mask and the
            // marker type that Kotlin adds for default arguments.
            val localConstructor: Constructor<DataFieldDTO> = constructorRef ?:
                DataFieldDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    DataFieldDTO.Type::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The mask goes in the int slot and null in the marker slot. Required fields still
            // throw missingProperty before the call.
            localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                display ?: throw Util.missingProperty("display", "display", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                choices,
                maxLength,
                sortKey,
                mandatory,
                hint,
                preselectedValue,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DataFieldDTO?) {
        // A null value is rejected here; writing a nullable DataFieldDTO requires the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("display")
        stringAdapter.toJson(writer, value_.display)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("choices")
        // Null choices, hint and preselectedValue are handed to the nullable adapters rather than
        // rejected.
        nullableListOfChoicesDTOAdapter.toJson(writer, value_.choices)
        writer.name("maxLength")
        intAdapter.toJson(writer, value_.maxLength)
        writer.name("sortKey")
        intAdapter.toJson(writer, value_.sortKey)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value_.mandatory)
        writer.name("hint")
        nullableStringAdapter.toJson(writer, value_.hint)
        writer.name("preselectedValue")
        nullableStringAdapter.toJson(writer, value_.preselectedValue)
        writer.endObject()
    }
}
