/*
 * Reads and writes PageData as a JSON object with the keys title and drawableRes, using two
 * adapters obtained from the Moshi instance at construction. fromJson gathers fields into local
 * variables while scanning the object, then builds PageData once the object is closed. toJson
 * writes both keys in a fixed order.
 */
package de.belviria.ident.internal_core.process_description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment.PageData

@Suppress("unused")
class ProcessDescriptionFragment_PageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageData>() {

    /**
     * The index order matters: selectName returns 0 for title and 1 for drawableRes, matching the
     * when branches below.
     */
    private val options = JsonReader.Options.of("title", "drawableRes")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "drawableRes")

    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("ProcessDescriptionFragment.PageData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PageData {
        var title: String? = null
        var drawableRes: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for drawableRes fails at once, while an absent key fails
                // only after endObject, at construction.
                1 -> drawableRes =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drawableRes", "drawableRes", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageData(
            title = title,
            drawableRes = drawableRes ?: throw Util.missingProperty("drawableRes", "drawableRes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageData?) {
        if (value_ == null) {
            // Null values are rejected here, so callers must wrap the adapter in nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("drawableRes")
        intAdapter.toJson(writer, value_.drawableRes)
        writer.endObject()
    }
}
