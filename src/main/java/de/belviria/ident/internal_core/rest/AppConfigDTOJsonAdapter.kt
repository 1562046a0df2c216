/*
 * Converts between JSON objects and AppConfigDTO for Moshi. It reads the twelve known keys through
 * shared per-type delegate adapters and writes all twelve back in a fixed order. fromJson matches
 * keys by their position in options, skips unknown keys, and records in mask0 which of six
 * defaultable parameters arrived. When all six are present it calls the primary constructor
 * directly. Otherwise it looks up the synthetic defaults constructor once, caches it in
 * constructorRef and passes the mask so the class defaults fill the gaps; currentVersion,
 * appStoreUrl and texts throw when missing or null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigDTO>() {
    /**
     * selectName returns the index of the matched key, and the when branches 0 to 11 in fromJson
     * rely on this exact order, so inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentVersion",
        "appStoreUrl", "forceUpdateApp", "forceUpdateSdk", "videoStreamSettings",
        "pauseStreamWhileUpload", "enableWebSockets", "eIdHelpVideoId",
        "minimumSupportedOsVersion", "minimumSupportedPISdkVersion",
        "enableBandwidthAdaptation", "texts")

    /**
     * Shared by the two required string keys, currentVersion and appStoreUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currentVersion")

    /**
     * Reused for all five boolean keys, and each use is followed by its own null check.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "forceUpdateApp")

    private val nullableVideoStreamSettingsDTOAdapter:
            JsonAdapter<VideoStreamSettingsDTO?> = moshi.adapter(VideoStreamSettingsDTO::class.java,
        emptySet(), "videoStreamSettings")

    /**
     * Serves both optional strings, eIdHelpVideoId and minimumSupportedPISdkVersion, whose results
     * are stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "eIdHelpVideoId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "minimumSupportedOsVersion")

    /**
     * Built from a parameterized Map<String, String> type so the delegate knows both key and value
     * types; only texts uses it.
     */
    private val mapOfStringStringAdapter:
            JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "texts")

    @Volatile
    private var constructorRef: Constructor<AppConfigDTO>? = null

    /**
     * Capacity 34 is the exact length of the result: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AppConfigDTO").append(')') }

    override fun fromJson(reader: JsonReader): AppConfigDTO {
        // The false and 0 starting values reach a constructor only while their mask bit is still
        // set, and the synthetic constructor then uses the class defaults instead.
        var currentVersion: String? = null
        var appStoreUrl: String? = null
        var forceUpdateApp: Boolean? = false
        var forceUpdateSdk: Boolean? = false
        var videoStreamSettings: VideoStreamSettingsDTO? = null
        var pauseStreamWhileUpload: Boolean? = false
        var enableWebSockets: Boolean? = false
        var eIdHelpVideoId: String? = null
        var minimumSupportedOsVersion: Int? = 0
        var minimumSupportedPISdkVersion: String? = null
        var enableBandwidthAdaptation: Boolean? = false
        var texts: Map<String, String>? = null
        // Every bit starts set, and bit i set means constructor parameter i takes its default;
        // only bits 2, 3, 5, 6, 8 and 10 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key re-enters its branch and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Name and value are both consumed, so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currentVersion = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while a key that never appears fails later
                    // with missingProperty.
                    if (currentVersion == null) {
                        throw Util.unexpectedNull("currentVersion",
                            "currentVersion", reader)
                    }
                }
                1 -> {
                    appStoreUrl = stringAdapter.fromJson(reader)
                    if (appStoreUrl == null) {
                        throw Util.unexpectedNull("appStoreUrl",
                            "appStoreUrl", reader)
                    }
                }
                2 -> {
                    forceUpdateApp = booleanAdapter.fromJson(reader)
                    if (forceUpdateApp == null) {
                        throw Util.unexpectedNull("forceUpdateApp", "forceUpdateApp", reader)
                    }
                    // Cleared only after the null check passes, so a set bit means the key was
                    // absent.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    forceUpdateSdk = booleanAdapter.fromJson(reader)
                    if (forceUpdateSdk == null) {
                        throw Util.unexpectedNull("forceUpdateSdk", "forceUpdateSdk", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // There is no mask bit and no null check, so an absent or null value reaches
                    // either constructor as null.
                    videoStreamSettings = nullableVideoStreamSettingsDTOAdapter.fromJson(reader)
                }
                5 -> {
                    pauseStreamWhileUpload = booleanAdapter.fromJson(reader)
                    if (pauseStreamWhileUpload == null) {
                        throw Util.unexpectedNull("pauseStreamWhileUpload", "pauseStreamWhileUpload", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    enableWebSockets = booleanAdapter.fromJson(reader)
                    if (enableWebSockets == null) {
                        throw Util.unexpectedNull("enableWebSockets", "enableWebSockets", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    eIdHelpVideoId = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    minimumSupportedOsVersion = intAdapter.fromJson(reader)
                    if (minimumSupportedOsVersion == null) {
                        throw Util.unexpectedNull("minimumSupportedOsVersion", "minimumSupportedOsVersion", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // Read under the key minimumSupportedPISdkVersion and passed to the
                    // constructor parameter minimumSupportedPiSdkVersion.
                    minimumSupportedPISdkVersion = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    enableBandwidthAdaptation = booleanAdapter.fromJson(reader)
                    if (enableBandwidthAdaptation == null) {
                        throw Util.unexpectedNull("enableBandwidthAdaptation", "enableBandwidthAdaptation", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    texts = mapOfStringStringAdapter.fromJson(reader)
                    if (texts == null) {
                        throw Util.unexpectedNull("texts", "texts", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Clearing bits 2, 3, 5, 6, 8 and 10 removes 0x56C from all ones, which gives 0xfffffa93,
        // so equality means all six defaultable keys were read; the !! below cannot fail, because
        // each bit is cleared only after its value passed the null check.
        if (mask0 == 0xfffffa93.toInt()) {
            // All parameters with defaults are provided, so the primary constructor can be used
            return AppConfigDTO(
                currentVersion = currentVersion ?: throw Util.missingProperty("currentVersion", "currentVersion",
                    reader),
                appStoreUrl = appStoreUrl ?: throw Util.missingProperty("appStoreUrl", "appStoreUrl", reader),
                forceUpdateApp = forceUpdateApp!!,
                forceUpdateSdk = forceUpdateSdk!!,
                videoStreamSettings = videoStreamSettings,
                pauseStreamWhileUpload = pauseStreamWhileUpload!!,
                enableWebSockets = enableWebSockets!!,
                eIdHelpVideoId = eIdHelpVideoId,
                minimumSupportedOsVersion = minimumSupportedOsVersion!!,
                minimumSupportedPiSdkVersion = minimumSupportedPISdkVersion,
                enableBandwidthAdaptation = enableBandwidthAdaptation!!,
                texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
            )
        }
        // Some defaulted values are missing: use the synthetic defaults constructor with the mask.
        val localConstructor = this.constructorRef ?: AppConfigDTO::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                VideoStreamSettingsDTO::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, a payload lacking only forceUpdateSdk leaves bit 3 set, so mask0 is
        // 0xfffffa9b and the constructor uses the class default for that parameter. The lookup
        // signature is the twelve parameters, then the int mask, then the marker. The required-key
        // checks run while these arguments are evaluated.
        return localConstructor.newInstance(
                currentVersion ?: throw Util.missingProperty("currentVersion", "currentVersion", reader),
                appStoreUrl ?: throw Util.missingProperty("appStoreUrl", "appStoreUrl", reader),
                forceUpdateApp,
                forceUpdateSdk,
                videoStreamSettings,
                pauseStreamWhileUpload,
                enableWebSockets,
                eIdHelpVideoId,
                minimumSupportedOsVersion,
                minimumSupportedPISdkVersion,
                enableBandwidthAdaptation,
                texts
                ?: throw Util.missingProperty("texts", "texts", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }

    /**
     * Writes every property, including null optional ones, in the same key order as options; a
     * null AppConfigDTO is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfigDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentVersion")
        stringAdapter.toJson(writer, value_.currentVersion)
        writer.name("appStoreUrl")
        stringAdapter.toJson(writer, value_.appStoreUrl)
        writer.name("forceUpdateApp")
        booleanAdapter.toJson(writer, value_.forceUpdateApp)
        writer.name("forceUpdateSdk")
        booleanAdapter.toJson(writer, value_.forceUpdateSdk)
        writer.name("videoStreamSettings")
        nullableVideoStreamSettingsDTOAdapter.toJson(writer, value_.videoStreamSettings)
        writer.name("pauseStreamWhileUpload")
        booleanAdapter.toJson(writer, value_.pauseStreamWhileUpload)
        writer.name("enableWebSockets")
        booleanAdapter.toJson(writer, value_.enableWebSockets)
        writer.name("eIdHelpVideoId")
        nullableStringAdapter.toJson(writer, value_.eIdHelpVideoId)
        writer.name("minimumSupportedOsVersion")
        intAdapter.toJson(writer, value_.minimumSupportedOsVersion)
        writer.name("minimumSupportedPISdkVersion")
        // The key keeps the spelling minimumSupportedPISdkVersion, which fromJson reads back.
        nullableStringAdapter.toJson(writer, value_.minimumSupportedPiSdkVersion)
        writer.name("enableBandwidthAdaptation")
        booleanAdapter.toJson(writer, value_.enableBandwidthAdaptation)
        writer.name("texts")
        mapOfStringStringAdapter.toJson(writer, value_.texts)
        writer.endObject()
    }
}
