/*
 * Reads and writes IdentificationStepDTO as a JSON object with nine named properties through
 * Moshi. fromJson matches each key against a fixed option list and decodes its value with a
 * delegate adapter for that type. A bitmask records which of the four nullable properties (header,
 * statusMessage, descriptionHeader, descriptionFooter) were present. If all four were present it
 * calls the constructor directly; otherwise it calls a reflectively found constructor that also
 * takes the mask, and caches that constructor in a volatile field. toJson writes all nine
 * properties in the same order as the option list.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IdentificationStepDTOJsonAdapter(moshi: Moshi) : JsonAdapter<IdentificationStepDTO>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stepNumber",
        "header",
        "status",
        "statusMessage",
        "stepType",
        "iconId",
        "descriptionHeader",
        "descriptionFooter",
        "fileName",
    )

    /**
     * The last argument names the property for error reporting. Both String adapters come from the
     * same type lookup. Only the null checks in fromJson make one of them behave as non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "stepNumber")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")
    private val statusDTOAdapter: JsonAdapter<StatusDTO> = moshi.adapter(StatusDTO::class.java, emptySet(), "status")
    private val stepTypeDTOAdapter: JsonAdapter<IdentificationStepDTO.StepTypeDTO> = moshi.adapter(IdentificationStepDTO.StepTypeDTO::class.java, emptySet(), "stepType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconId")

    /**
     * Holds the mask-taking constructor after its first lookup. It is volatile so other threads
     * see the stored value; concurrent first calls may each look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<IdentificationStepDTO>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(IdentificationStepDTO)".toString()
    }

    /**
     * Required properties (stepNumber, status, stepType, iconId, fileName) throw unexpectedNull
     * when the JSON value is null and missingProperty when the key is absent. The nullable ones
     * may be null or absent.
     */
    override fun fromJson(reader: JsonReader): IdentificationStepDTO {
        reader.beginObject()
        // Starts with every bit set. Bits 1, 3, 6 and 7 match the constructor positions of header,
        // statusMessage, descriptionHeader and descriptionFooter, and each is cleared when its key
        // is read, even if the value is JSON null.
        var mask0 = -1
        var stepNumber: Int? = null
        var header: String? = null
        var status: StatusDTO? = null
        var statusMessage: String? = null
        var stepType: IdentificationStepDTO.StepTypeDTO? = null
        var iconId: String? = null
        var descriptionHeader: String? = null
        var descriptionFooter: String? = null
        var fileName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stepNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepNumber", "stepNumber", reader)
                }
                1 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    status = statusDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                3 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    stepType = stepTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepType", "stepType", reader)
                }
                5 -> {
                    iconId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconId", "iconId", reader)
                }
                6 -> {
                    descriptionHeader = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    descriptionFooter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "fileName", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value. A repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // The expected value is -1 with bits 1, 3, 6 and 7 cleared: 0xFF minus 0x02, 0x08, 0x40
        // and 0x80 leaves 0x35 in the low byte. If header is absent, bit 1 stays set, mask0 is
        // 0xFFFFFF37 and the reflective branch runs.
        if (mask0 == 0xFFFFFF35.toInt()) {
            // All optional properties were present, so call the constructor directly
            return IdentificationStepDTO(
                stepNumber = stepNumber ?: throw Util.missingProperty("stepNumber", "stepNumber", reader),
                header = header,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                statusMessage = statusMessage,
                stepType = stepType ?: throw Util.missingProperty("stepType", "stepType", reader),
                iconId = iconId ?: throw Util.missingProperty("iconId", "iconId", reader),
                descriptionHeader = descriptionHeader,
                descriptionFooter = descriptionFooter,
                fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader)
            )
        } else {
            // Reflective invocation. Lazily initialize the constructor and cache it.
            val localConstructor: Constructor<IdentificationStepDTO> =
                constructorRef
                    ?: IdentificationStepDTO::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        StatusDTO::class.java,
                        String::class.java,
                        IdentificationStepDTO.StepTypeDTO::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorRef = it }
            // mask0 fills the extra Int parameter. Each set bit marks a parameter whose default
            // value replaces the null passed in its slot, and the trailing null fills the marker
            // parameter. A missing required property still throws before construction.
            return localConstructor.newInstance(
                stepNumber ?: throw Util.missingProperty("stepNumber", "stepNumber", reader),
                header,
                status ?: throw Util.missingProperty("status", "status", reader),
                statusMessage,
                stepType ?: throw Util.missingProperty("stepType", "stepType", reader),
                iconId ?: throw Util.missingProperty("iconId", "iconId", reader),
                descriptionHeader,
                descriptionFooter,
                fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, even when a nullable value is null; whether such nulls appear in the
     * output depends on the writer's serializeNulls setting. A null DTO throws, so callers wrap
     * the adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: IdentificationStepDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stepNumber")
        intAdapter.toJson(writer, value_.stepNumber)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("status")
        statusDTOAdapter.toJson(writer, value_.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("stepType")
        stepTypeDTOAdapter.toJson(writer, value_.stepType)
        writer.name("iconId")
        stringAdapter.toJson(writer, value_.iconId)
        writer.name("descriptionHeader")
        nullableStringAdapter.toJson(writer, value_.descriptionHeader)
        writer.name("descriptionFooter")
        nullableStringAdapter.toJson(writer, value_.descriptionFooter)
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.endObject()
    }
}
