/*
 * Converts IdentStatusDTO to and from JSON with Moshi, mapping six optional keys one to one onto
 * the DTO's properties. fromJson collects the values into nullable locals, skips unknown keys and
 * never fails because a key is missing. toJson emits the keys in a fixed order, each through the
 * delegate adapter for its type.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class IdentStatusDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdentStatusDTO>() {
    /**
     * The index returned by selectName follows this order: 0 is callbackUrl and 5 is icon. The
     * branches in fromJson depend on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callbackUrl",
        "continueButton", "title", "subtitle", "hint", "icon")

    private val nullableCallbackUrlDTOAdapter: JsonAdapter<CallbackUrlDTO?> =
        moshi.adapter(CallbackUrlDTO::class.java,
            emptySet(), "callbackUrl")

    private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
        moshi.adapter(InteractionDTO::class.java,
            emptySet(), "continueButton")

    /**
     * One String adapter serves all four text fields, so title, subtitle, hint and icon share the
     * same null handling.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IdentStatusDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): IdentStatusDTO {
        // Every local starts as null. An empty object {} therefore yields a DTO whose six fields
        // are all null.
        var callbackUrl: CallbackUrlDTO? = null
        var continueButton: InteractionDTO? = null
        var title: String? = null
        var subtitle: String? = null
        var hint: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins.
            // An unrecognised key returns -1 and is dropped together with its value.
            when (reader.selectName(options)) {
                0 -> callbackUrl = nullableCallbackUrlDTOAdapter.fromJson(reader)
                1 -> continueButton = nullableInteractionDTOAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> hint = nullableStringAdapter.fromJson(reader)
                5 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence checks are made here, unlike the method-selection adapter, because every
        // constructor parameter accepts null.
        return IdentStatusDTO(
            callbackUrl = callbackUrl,
            continueButton = continueButton,
            title = title,
            subtitle = subtitle,
            hint = hint,
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentStatusDTO?) {
        // A null DTO is rejected outright. nullSafe() is the way to write a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property goes to the nullable delegate, which writes a JSON null. Whether the key
        // is kept then depends on the writer's serializeNulls setting.
        writer.name("callbackUrl")
        nullableCallbackUrlDTOAdapter.toJson(writer, value_.callbackUrl)
        writer.name("continueButton")
        nullableInteractionDTOAdapter.toJson(writer, value_.continueButton)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("hint")
        nullableStringAdapter.toJson(writer, value_.hint)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
