/*
 * Reads and writes EidCommandDto as a JSON object with the keys "cmd", "tcTokenURL",
 * "developerMode", "value" and "name", passing each value to an adapter taken from the supplied
 * Moshi instance. fromJson matches keys against a prebuilt options table and collects the values
 * into locals. It also records in a bit mask which optional keys were seen. If all four optional
 * keys appeared, it calls the primary constructor directly; otherwise it calls a reflective
 * constructor that fills the missing ones with the class's defaults.
 */
package de.belviria.ident.internal_eid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_eid.EidCommandDto.CommandType
import java.io.IOException
import java.lang.reflect.Constructor

class EidCommandDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EidCommandDto>() {
    /**
     * Order matters: selectName returns the matched key's position in this list, and the when
     * branches in fromJson depend on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cmd",
        "tcTokenURL",
        "developerMode",
        "value",
        "name"
    )
    private val commandTypeAdapter: JsonAdapter<EidCommandDto.CommandType> = moshi.adapter(
        CommandType::class.java, emptySet(),
        "cmd"
    )
    /**
     * Shared by tcTokenURL, value and name, because all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tcTokenUrl")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developerMode")

    /**
     * Looked up on the first use of the default-filling path and then reused. Volatile lets other
     * threads see the cached reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EidCommandDto>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(EidCommandDto)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EidCommandDto {
        var cmd: CommandType? = null
        var tcTokenUrl: String? = null
        var developerMode: Boolean? = null
        var value: String? = null
        var name: String? = null
        // Starts with all bits set. Reading tcTokenURL, developerMode, value or name clears bit 1,
        // 2, 3 or 4, so any bit still set marks a parameter that gets its default. Bit 0 belongs
        // to cmd and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cmd = commandTypeAdapter.fromJson(reader)
                    // An explicit JSON null for cmd fails here; an absent cmd fails only after the
                    // loop ends.
                    if (cmd == null) {
                        throw Util.unexpectedNull("cmd", "cmd", reader)
                    }
                }
                1 -> {
                    tcTokenUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    developerMode = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                3 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // This value is -1 with bits 1 to 4 cleared, meaning all four optional keys were present,
        // even if null. For example, JSON with only cmd and tcTokenURL leaves 0xfffffffd and takes
        // the else branch.
        if (mask0 == 0xffffffe1.toInt()) {
            if (cmd == null) {
                throw Util.missingProperty("cmd", "cmd", reader)
            } else {
                return EidCommandDto(cmd, tcTokenUrl, developerMode, value, name)
            }
        } else {
            // The parameters are the five properties plus the Int mask and marker that Kotlin adds
            // for default arguments.
            val localConstructor: Constructor<EidCommandDto> = this.constructorRef ?: EidCommandDto::class.java
            .getDeclaredConstructor(
                CommandType::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            val result: EidCommandDto = localConstructor.newInstance(
                cmd ?: throw Util.missingProperty(
                    "cmd", "cmd", reader
                ), tcTokenUrl, developerMode, value, name, mask0,
                null
            )
            return result
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: EidCommandDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cmd")
        commandTypeAdapter.toJson(writer, value_.cmd)
        writer.name("tcTokenURL")
        nullableStringAdapter.toJson(writer, value_.tcTokenUrl)
        writer.name("developerMode")
        nullableBooleanAdapter.toJson(writer, value_.developerMode)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
