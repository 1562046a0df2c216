/*
 * Converts StatusAndResultDTO to and from a JSON object with ten keys. Nine string keys share one
 * nullable string adapter. httpStatusCode alone uses a plain int adapter and may not be null.
 * Because httpStatusCode belongs to the base class, fromJson first builds the object from the nine
 * strings and then assigns the status code to it. toJson writes all ten keys in the order of
 * options.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatusAndResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatusAndResultDTO>() {
    /**
     * Index 9 is httpStatusCode. Inserting a name shifts every later index, so the when branches
     * must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "resultLevel1Code",
            "resultLevel2Code", "resultLevel3Code", "internalNote", "externalRemark", "startTime",
            "identificationTime", "doneTime", "httpStatusCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "statusCode")

    /**
     * The primitive int class gives an adapter that does not accept JSON null, which is why this
     * field, unlike the others, is not declared nullable.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "httpStatusCode")

    /**
     * The capacity of 40 matches the built text: 21 characters of prefix, 18 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("StatusAndResultDTO").append(')') }

    override fun fromJson(reader: JsonReader): StatusAndResultDTO {
        var statusCode: String? = null
        var resultLevel1Code: String? = null
        var resultLevel2Code: String? = null
        var resultLevel3Code: String? = null
        var internalNote: String? = null
        var externalRemark: String? = null
        var startTime: String? = null
        var identificationTime: String? = null
        var doneTime: String? = null
        // This stays null only if the key never appears, which the final assignment uses to tell
        // an absent key from a value that was sent.
        var httpStatusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statusCode = nullableStringAdapter.fromJson(reader)
                1 -> resultLevel1Code = nullableStringAdapter.fromJson(reader)
                2 -> resultLevel2Code = nullableStringAdapter.fromJson(reader)
                3 -> resultLevel3Code = nullableStringAdapter.fromJson(reader)
                4 -> internalNote = nullableStringAdapter.fromJson(reader)
                5 -> externalRemark = nullableStringAdapter.fromJson(reader)
                6 -> startTime = nullableStringAdapter.fromJson(reader)
                7 -> identificationTime = nullableStringAdapter.fromJson(reader)
                8 -> doneTime = nullableStringAdapter.fromJson(reader)
                // A JSON null here raises a JsonDataException that names httpStatusCode, instead
                // of leaving the local null.
                9 -> httpStatusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("httpStatusCode", "httpStatusCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatusAndResultDTO(
        statusCode = statusCode,
        resultLevel1Code = resultLevel1Code,
        resultLevel2Code = resultLevel2Code,
        resultLevel3Code = resultLevel3Code,
        internalNote = internalNote,
        externalRemark = externalRemark,
        startTime = startTime,
        identificationTime = identificationTime,
        doneTime = doneTime
        ).apply {
            // An absent key keeps the value the base class already holds. For example,
            // {"statusCode":"Neu"} keeps that value, while {"httpStatusCode":404} sets it to 404.
            this.httpStatusCode = httpStatusCode ?: this.httpStatusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatusAndResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each string key is written even when its value is null; the writer's serializeNulls
        // setting decides whether such pairs appear in the output.
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value_.statusCode)
        writer.name("resultLevel1Code")
        nullableStringAdapter.toJson(writer, value_.resultLevel1Code)
        writer.name("resultLevel2Code")
        nullableStringAdapter.toJson(writer, value_.resultLevel2Code)
        writer.name("resultLevel3Code")
        nullableStringAdapter.toJson(writer, value_.resultLevel3Code)
        writer.name("internalNote")
        nullableStringAdapter.toJson(writer, value_.internalNote)
        writer.name("externalRemark")
        nullableStringAdapter.toJson(writer, value_.externalRemark)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("identificationTime")
        nullableStringAdapter.toJson(writer, value_.identificationTime)
        writer.name("doneTime")
        nullableStringAdapter.toJson(writer, value_.doneTime)
        writer.name("httpStatusCode")
        intAdapter.toJson(writer, value_.httpStatusCode)
        writer.endObject()
    }
}
