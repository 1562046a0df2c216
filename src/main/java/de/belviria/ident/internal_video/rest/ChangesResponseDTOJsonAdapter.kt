/*
 * Converts ChangesResponseDTO to and from JSON, mapping the "changes" key to the changesType list
 * through a list adapter built from Moshi. While reading, a bit mask records whether the key
 * appeared. That mask decides between the primary constructor and the Kotlin synthetic defaults
 * constructor, which supplies emptyList() when the key is absent. The synthetic constructor is
 * found by reflection only once and then cached for later reads.
 */
package de.belviria.ident.internal_video.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangesResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChangesResponseDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("changes")

    private val listOfChatChangeTypeDTOAdapter: JsonAdapter<List<ChatChangeTypeDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChatChangeTypeDTO::class.java), emptySet(), "changesType")

    @Volatile
    private var constructorRef: Constructor<ChangesResponseDTO>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChangesResponseDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangesResponseDTO {
        reader.beginObject()

        var changesType: List<ChatChangeTypeDTO>? = null
        // The mask starts with all bits set (-1). Bit 0 stands for changesType and stays set while
        // the key is unseen.
        var mask0 = -1

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    changesType = listOfChatChangeTypeDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changesType", "changes", reader)
                    // Clearing bit 0 turns -1 into -2, meaning "changes" was read. A JSON null
                    // never reaches this line because it throws above.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All fields present: call the constructor directly; otherwise let the synthetic defaults constructor fill them in
        return if (mask0 == -2) {
            ChangesResponseDTO(changesType!!)
        } else {
            // The reflective lookup runs only on the first read that lacks "changes". The result
            // is kept in the volatile field, so later threads see it; concurrent first calls may
            // each look it up and store it.
            val currentConstructor =
                    constructorRef
                            ?: @Suppress("Unchecked" + "Cast")
                            (ChangesResponseDTO::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER))
                                    .also { constructorRef = it }
            // For example, {} leaves changesType null and mask0 at -1. Bit 0 being set tells the
            // defaults constructor to ignore the null argument and use emptyList(); the trailing
            // null fills the marker parameter.
            currentConstructor.newInstance(
                    changesType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChangesResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changes")
        listOfChatChangeTypeDTOAdapter.toJson(writer, value_.changesType)
        writer.endObject()
    }
}
