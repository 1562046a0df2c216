/*
 * Converts AutoAttemptUserFrontendDTO to and from a JSON object with 22 string properties, none of
 * them required. Reading walks the object's keys once, matches each against the options table,
 * parses the value with the one shared string adapter and keeps it in a local, building the DTO
 * only after the closing brace. Writing emits the same 22 names in the same fixed order through
 * that adapter. Both adapter fields are vals set at construction, so nothing carries over from one
 * call to the next.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [AutoAttemptUserFrontendDTO].
 */
class AutoAttemptUserFrontendDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AutoAttemptUserFrontendDTO>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * rely on it: featureSet is 0 and additionalData is 21. Inserting or reordering a name shifts
     * every later index, so values would land in the wrong properties unless the branches move
     * with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "featureSet",
        "frontendType",
        "deviceString",
        "deviceClass",
        "deviceName",
        "deviceBrand",
        "userAgentString",
        "osName",
        "osVersion",
        "appName",
        "appVersion",
        "browserName",
        "browserVersion",
        "sdkName",
        "sdkVersion",
        "sdkIsUsed",
        "webName",
        "webVersion",
        "middlewareName",
        "middlewareVersion",
        "locale",
        "additionalData"
    )
    /**
     * Looked up once, with featureSet only as the label, then reused for all 22 properties because
     * each is a nullable String; a JSON null therefore reads as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "featureSet")
    /**
     * Capacity 48 is the exact result length: 21 characters for GeneratedJsonAdapter(, 26 for the
     * DTO name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AutoAttemptUserFrontendDTO").append(')')
    }
    override fun fromJson(reader: JsonReader): AutoAttemptUserFrontendDTO {
        // The reader fails here if the next token does not start an object, so an array or bare
        // string never reaches the loop.
        reader.beginObject()
        // Every property starts as null, so a key missing from the input simply yields null in the
        // DTO; unlike the check-document adapter, nothing here is reported as missing.
        var featureSet: String? = null
        var frontendType: String? = null
        var deviceString: String? = null
        var deviceClass: String? = null
        var deviceName: String? = null
        var deviceBrand: String? = null
        var userAgentString: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var browserName: String? = null
        var browserVersion: String? = null
        var sdkName: String? = null
        var sdkVersion: String? = null
        var sdkIsUsed: String? = null
        var webName: String? = null
        var webVersion: String? = null
        var middlewareName: String? = null
        var middlewareVersion: String? = null
        var locale: String? = null
        var additionalData: String? = null
        // Runs once per key; a key that appears twice is read twice, and the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue consume an unknown key together with its whole value,
                    // nested objects and arrays included, so the next iteration starts at the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> featureSet = nullableStringAdapter.fromJson(reader)
                1 -> frontendType = nullableStringAdapter.fromJson(reader)
                2 -> deviceString = nullableStringAdapter.fromJson(reader)
                3 -> deviceClass = nullableStringAdapter.fromJson(reader)
                4 -> deviceName = nullableStringAdapter.fromJson(reader)
                5 -> deviceBrand = nullableStringAdapter.fromJson(reader)
                6 -> userAgentString = nullableStringAdapter.fromJson(reader)
                7 -> osName = nullableStringAdapter.fromJson(reader)
                8 -> osVersion = nullableStringAdapter.fromJson(reader)
                9 -> appName = nullableStringAdapter.fromJson(reader)
                10 -> appVersion = nullableStringAdapter.fromJson(reader)
                11 -> browserName = nullableStringAdapter.fromJson(reader)
                12 -> browserVersion = nullableStringAdapter.fromJson(reader)
                13 -> sdkName = nullableStringAdapter.fromJson(reader)
                14 -> sdkVersion = nullableStringAdapter.fromJson(reader)
                // sdkIsUsed goes through the string adapter like the rest, so the DTO holds it as
                // a String, not a Boolean.
                15 -> sdkIsUsed = nullableStringAdapter.fromJson(reader)
                16 -> webName = nullableStringAdapter.fromJson(reader)
                17 -> webVersion = nullableStringAdapter.fromJson(reader)
                18 -> middlewareName = nullableStringAdapter.fromJson(reader)
                19 -> middlewareVersion = nullableStringAdapter.fromJson(reader)
                20 -> locale = nullableStringAdapter.fromJson(reader)
                21 -> additionalData = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for whatever reads
        // next.
        reader.endObject()
        return AutoAttemptUserFrontendDTO(
            featureSet = featureSet,
            frontendType = frontendType,
            deviceString = deviceString,
            deviceClass = deviceClass,
            deviceName = deviceName,
            deviceBrand = deviceBrand,
            userAgentString = userAgentString,
            osName = osName,
            osVersion = osVersion,
            appName = appName,
            appVersion = appVersion,
            browserName = browserName,
            browserVersion = browserVersion,
            sdkName = sdkName,
            sdkVersion = sdkVersion,
            sdkIsUsed = sdkIsUsed,
            webName = webName,
            webVersion = webVersion,
            middlewareName = middlewareName,
            middlewareVersion = middlewareVersion,
            locale = locale,
            additionalData = additionalData
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoAttemptUserFrontendDTO?) {
        // Refuses a null DTO; wrapping this adapter with nullSafe() makes a null be written as
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null property comes out as a JSON null or is left out is decided by the
        // writer's serializeNulls setting, not by this method.
        writer.beginObject()
        writer.name("featureSet")
        nullableStringAdapter.toJson(writer, value_.featureSet)
        writer.name("frontendType")
        nullableStringAdapter.toJson(writer, value_.frontendType)
        writer.name("deviceString")
        nullableStringAdapter.toJson(writer, value_.deviceString)
        writer.name("deviceClass")
        nullableStringAdapter.toJson(writer, value_.deviceClass)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value_.deviceName)
        writer.name("deviceBrand")
        nullableStringAdapter.toJson(writer, value_.deviceBrand)
        writer.name("userAgentString")
        nullableStringAdapter.toJson(writer, value_.userAgentString)
        writer.name("osName")
        nullableStringAdapter.toJson(writer, value_.osName)
        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value_.osVersion)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("browserName")
        nullableStringAdapter.toJson(writer, value_.browserName)
        writer.name("browserVersion")
        nullableStringAdapter.toJson(writer, value_.browserVersion)
        writer.name("sdkName")
        nullableStringAdapter.toJson(writer, value_.sdkName)
        writer.name("sdkVersion")
        nullableStringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("sdkIsUsed")
        nullableStringAdapter.toJson(writer, value_.sdkIsUsed)
        writer.name("webName")
        nullableStringAdapter.toJson(writer, value_.webName)
        writer.name("webVersion")
        nullableStringAdapter.toJson(writer, value_.webVersion)
        writer.name("middlewareName")
        nullableStringAdapter.toJson(writer, value_.middlewareName)
        writer.name("middlewareVersion")
        nullableStringAdapter.toJson(writer, value_.middlewareVersion)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("additionalData")
        nullableStringAdapter.toJson(writer, value_.additionalData)
        writer.endObject()
    }
}
