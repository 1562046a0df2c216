/*
 * Converts EidMessageDto to and from a JSON object with Moshi. Each field goes to a per-type
 * delegate adapter that is fetched from the Moshi instance once, at construction. Reading matches
 * keys against a fixed name table by index, requires only "msg", and leaves every other field null
 * when it is missing. Writing emits the same thirteen key names in table order, so written output
 * reads back into the same fields. Several JSON keys differ from the Kotlin property names, and
 * the table and the writer must stay in step.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EidMessageDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EidMessageDto>() {
    /**
     * The position in this table is the index that selectName returns, so the order must match the
     * when branches in fromJson. "description" is index 4 and feeds certificate, "chat" is index 9
     * and feeds accessRights, and "VersionInfo", with a capital V, is index 10 and feeds
     * versionInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "error", "result",
            "url", "description", "validity", "success", "card", "reader", "chat", "VersionInfo",
            "status", "name")

    private val messageTypeAdapter: JsonAdapter<EidMessageDto.MessageType> =
            moshi.adapter(EidMessageDto.MessageType::class.java, emptySet(), "msg")

    /**
     * One String adapter serves the error, url and name keys alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "error")

    private val nullableEidResultDtoAdapter: JsonAdapter<EidResultDto?> =
            moshi.adapter(EidResultDto::class.java, emptySet(), "result")

    private val nullableEidCertificateDtoAdapter: JsonAdapter<EidCertificateDto?> =
            moshi.adapter(EidCertificateDto::class.java, emptySet(), "certificate")

    private val nullableEidValidityDtoAdapter: JsonAdapter<EidValidityDto?> =
            moshi.adapter(EidValidityDto::class.java, emptySet(), "validity")

    /**
     * The boxed Boolean type lets an absent or null "success" stay null rather than default to
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "success")

    private val nullableEidCardDtoAdapter: JsonAdapter<EidCardDto?> =
            moshi.adapter(EidCardDto::class.java, emptySet(), "card")

    private val nullableEidReaderDtoAdapter: JsonAdapter<EidReaderDto?> =
            moshi.adapter(EidReaderDto::class.java, emptySet(), "reader")

    private val nullableEidAccessRightsDtoAdapter: JsonAdapter<EidAccessRightsDto?> =
            moshi.adapter(EidAccessRightsDto::class.java, emptySet(), "accessRights")

    private val nullableEidVersionInfoDtoAdapter: JsonAdapter<EidVersionInfoDto?> =
            moshi.adapter(EidVersionInfoDto::class.java, emptySet(), "versionInfo")

    private val nullableEidStatusDtoAdapter: JsonAdapter<EidStatusDto?> =
            moshi.adapter(EidStatusDto::class.java, emptySet(), "status")

    /**
     * This label is what appears when the adapter is printed or named in Moshi diagnostics.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EidMessageDto)"
    }

    /**
     * If a key appears more than once, the last occurrence wins, because each branch simply
     * reassigns its local variable.
     */
    override fun fromJson(reader: JsonReader): EidMessageDto {
        var msg: EidMessageDto.MessageType? = null
        var error: String? = null
        var result: EidResultDto? = null
        var url: String? = null
        var certificate: EidCertificateDto? = null
        var validity: EidValidityDto? = null
        var success: Boolean? = null
        var card: EidCardDto? = null
        var reader_: EidReaderDto? = null
        var accessRights: EidAccessRightsDto? = null
        var versionInfo: EidVersionInfoDto? = null
        var status: EidStatusDto? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    msg = messageTypeAdapter.fromJson(reader)
                    // An explicit JSON null for "msg" fails here at once. A missing "msg" is only
                    // detected after the whole object has been read.
                    if (msg == null) {
                        throw Util.unexpectedNull("msg", "msg", reader)
                    }
                }
                1 -> error = nullableStringAdapter.fromJson(reader)
                2 -> result = nullableEidResultDtoAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> certificate = nullableEidCertificateDtoAdapter.fromJson(reader)
                5 -> validity = nullableEidValidityDtoAdapter.fromJson(reader)
                6 -> success = nullableBooleanAdapter.fromJson(reader)
                7 -> card = nullableEidCardDtoAdapter.fromJson(reader)
                8 -> reader_ = nullableEidReaderDtoAdapter.fromJson(reader)
                9 -> accessRights = nullableEidAccessRightsDtoAdapter.fromJson(reader)
                10 -> versionInfo = nullableEidVersionInfoDtoAdapter.fromJson(reader)
                11 -> status = nullableEidStatusDtoAdapter.fromJson(reader)
                12 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the reader would take the
                    // value for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only "msg" builds a DTO with every other field null.
        // {"error":"x"} with no "msg" throws missingProperty.
        return EidMessageDto(
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
                error = error,
                result = result,
                url = url,
                certificate = certificate,
                validity = validity,
                success = success,
                card = card,
                reader = reader_,
                accessRights = accessRights,
                versionInfo = versionInfo,
                status = status,
                name = name
        )
    }

    /**
     * Every property is written under its JSON key. Whether null values actually appear depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EidMessageDto?) {
        if (value_ == null) {
            // Nullable DTOs must go through nullSafe(), which writes JSON null itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        messageTypeAdapter.toJson(writer, value_.msg)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("result")
        nullableEidResultDtoAdapter.toJson(writer, value_.result)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        // certificate is written under "description", the same key fromJson reads it back from.
        writer.name("description")
        nullableEidCertificateDtoAdapter.toJson(writer, value_.certificate)
        writer.name("validity")
        nullableEidValidityDtoAdapter.toJson(writer, value_.validity)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("card")
        nullableEidCardDtoAdapter.toJson(writer, value_.card)
        writer.name("reader")
        nullableEidReaderDtoAdapter.toJson(writer, value_.reader)
        writer.name("chat")
        nullableEidAccessRightsDtoAdapter.toJson(writer, value_.accessRights)
        writer.name("VersionInfo")
        nullableEidVersionInfoDtoAdapter.toJson(writer, value_.versionInfo)
        writer.name("status")
        nullableEidStatusDtoAdapter.toJson(writer, value_.status)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
