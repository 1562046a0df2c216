/*
 * Converts IdentStatusUpdateDTO to and from JSON with Moshi, following the same pattern as the
 * IdentStatusDTO adapter but keyed on "callBackUrl". fromJson fills six nullable locals in any key
 * order, ignores unknown keys and builds the DTO once the object closes. toJson writes all six
 * keys in declaration order through delegate adapters taken from the Moshi instance.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class IdentStatusUpdateDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdentStatusUpdateDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callBackUrl",
        "continueButton", "title", "subtitle", "hint", "icon")

    private val nullableCallbackUrlDTOAdapter: JsonAdapter<CallbackUrlDTO?> =
        moshi.adapter(CallbackUrlDTO::class.java,
            emptySet(), "callBackUrl")

    private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
        moshi.adapter(InteractionDTO::class.java,
            emptySet(), "continueButton")

    /**
     * A single String adapter is reused for title, subtitle, hint and icon.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IdentStatusUpdateDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): IdentStatusUpdateDTO {
        // All locals default to null, so a missing key and an explicit JSON null give the same
        // result.
        var callBackUrl: CallbackUrlDTO? = null
        var continueButton: InteractionDTO? = null
        var title: String? = null
        var subtitle: String? = null
        var hint: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, the last value read is kept. Index -1 marks a name outside
            // options.
            when (reader.selectName(options)) {
                0 -> callBackUrl = nullableCallbackUrlDTOAdapter.fromJson(reader)
                1 -> continueButton = nullableInteractionDTOAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> hint = nullableStringAdapter.fromJson(reader)
                5 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // skipName and then skipValue discard both halves of an unknown entry, so the
                    // loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required, so construction cannot fail after the object has been read.
        return IdentStatusUpdateDTO(
            callBackUrl = callBackUrl,
            continueButton = continueButton,
            title = title,
            subtitle = subtitle,
            hint = hint,
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentStatusUpdateDTO?) {
        // A null update DTO throws here. nullSafe() lets a caller emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing always uses "callBackUrl", so output round-trips through this adapter but not
        // through IdentStatusDTOJsonAdapter, which reads "callbackUrl".
        writer.name("callBackUrl")
        nullableCallbackUrlDTOAdapter.toJson(writer, value_.callBackUrl)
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
