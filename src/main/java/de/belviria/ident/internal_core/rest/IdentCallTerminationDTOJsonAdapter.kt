/*
 * Reads and writes IdentCallTerminationDTO as a JSON object through Moshi. fromJson collects each
 * known key into locals and uses a bitmask to track whether the only defaulted property,
 * showSurvey, was seen. If it was, the primary constructor is called directly. Otherwise the
 * Kotlin defaults constructor is found by reflection so the declared default applies, and that
 * constructor is cached in a volatile field shared across calls. toJson writes all five wire names
 * in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IdentCallTerminationDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<IdentCallTerminationDTO>() {
    /**
     * Positions map to the when branches in fromJson; the two CallbackUrlDTO keys share one
     * adapter, and so do the two InteractionDTO keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callBackUrlPreliminarySuccess",
            "callBackUrlInterruption", "showSurvey", "continueButton", "toMethodSelection")

    private val nullableCallbackUrlDTOAdapter: JsonAdapter<CallbackUrlDTO?> =
            moshi.adapter(CallbackUrlDTO::class.java, emptySet(), "successUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showSurvey")

    private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
            moshi.adapter(InteractionDTO::class.java, emptySet(), "continueButton")

    /**
     * Volatile so a constructor looked up on one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IdentCallTerminationDTO>? = null

    public override fun fromJson(reader: JsonReader): IdentCallTerminationDTO {
        var successUrl: CallbackUrlDTO? = null
        var failureUrl: CallbackUrlDTO? = null
        // The initial false is only a placeholder; mask0, not this value, decides whether it is
        // used.
        var showSurvey: Boolean? = false
        var continueButton: InteractionDTO? = null
        var toMethodSelection: InteractionDTO? = null
        // All bits set means every defaulted parameter takes its default; bit 2 matches
        // showSurvey's position as the third constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null and a missing key both leave successUrl null, so the two cases
                    // cannot be told apart afterwards.
                    successUrl = nullableCallbackUrlDTOAdapter.fromJson(reader)
                }
                1 -> {
                    failureUrl = nullableCallbackUrlDTOAdapter.fromJson(reader)
                }
                2 -> {
                    showSurvey = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("showSurvey", "showSurvey", reader)
                    // Clearing bit 2 turns -1 into 0xfffffffb, which marks showSurvey as supplied
                    // by the input.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    continueButton = nullableInteractionDTOAdapter.fromJson(reader)
                }
                4 -> {
                    toMethodSelection = nullableInteractionDTOAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, showSurvey:true clears bit 2, so mask0 equals 0xfffffffb and the direct
        // call runs; input without showSurvey leaves mask0 at -1 and takes the reflective path,
        // where the default false is used.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            IdentCallTerminationDTO(
                    successUrl = successUrl,
                    failureUrl = failureUrl,
                    showSurvey = showSurvey as Boolean,
                    continueButton = continueButton,
                    toMethodSelection = toMethodSelection
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IdentCallTerminationDTO> =
                    this.constructorRef ?: IdentCallTerminationDTO::class.java.getDeclaredConstructor(
                            CallbackUrlDTO::class.java,
                            CallbackUrlDTO::class.java,
                            Boolean::class.javaPrimitiveType,
                            InteractionDTO::class.java,
                            InteractionDTO::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments follow the constructor's parameter order, then mask0 and a null marker;
            // the showSurvey placeholder is passed but ignored while bit 2 is set.
            localConstructor.newInstance(
                    successUrl,
                    failureUrl,
                    showSurvey,
                    continueButton,
                    toMethodSelection,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Nested DTOs that are null go through the nullable adapters, while showSurvey is always
     * written as a boolean.
     */
    public override fun toJson(writer: JsonWriter, value_: IdentCallTerminationDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callBackUrlPreliminarySuccess")
        nullableCallbackUrlDTOAdapter.toJson(writer, value_.successUrl)
        writer.name("callBackUrlInterruption")
        nullableCallbackUrlDTOAdapter.toJson(writer, value_.failureUrl)
        writer.name("showSurvey")
        booleanAdapter.toJson(writer, value_.showSurvey)
        writer.name("continueButton")
        nullableInteractionDTOAdapter.toJson(writer, value_.continueButton)
        writer.name("toMethodSelection")
        nullableInteractionDTOAdapter.toJson(writer, value_.toMethodSelection)
        writer.endObject()
    }

    public override fun toString(): String =
            buildString(45) {
                append("GeneratedJsonAdapter(")
                append("IdentCallTerminationDTO")
                append(')')
            }
}
