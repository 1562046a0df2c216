/*
 * Converts CallcenterClosedData to and from a JSON object with the keys backButtonText and
 * serviceCenterInfo, handing each value to a Moshi adapter obtained once in the constructor.
 * Reading matches keys against a prebuilt options table, gathers values in locals, then builds the
 * object; writing emits both keys in a fixed order.
 */
package de.belviria.ident.internal_core.process_description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import de.belviria.ident.internal_core.rest.ServiceInfoDTO

class DialogFragmentCallcenterClosed_CallcenterClosedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DialogFragmentCallcenterClosed.CallcenterClosedData>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * must keep this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("backButtonText", "serviceCenterInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "backButtonText")

  private val serviceInfoDTOAdapter: JsonAdapter<ServiceInfoDTO> =
      moshi.adapter<ServiceInfoDTO>(ServiceInfoDTO::class.java, emptySet(), "serviceCenterInfo")

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("DialogFragmentCallcenterClosed.CallcenterClosedData")
          .append(')') }

  override fun fromJson(reader: JsonReader): DialogFragmentCallcenterClosed.CallcenterClosedData {
    var backButtonText: String? = null
    var serviceCenterInfo: ServiceInfoDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backButtonText = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for serviceCenterInfo fails here at once, while a null
        // backButtonText is accepted.
        1 -> serviceCenterInfo = serviceInfoDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceCenterInfo", "serviceCenterInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If serviceCenterInfo never appeared, the local is still null and construction fails with a
    // missing-property error; an absent backButtonText just stays null.
    return DialogFragmentCallcenterClosed.CallcenterClosedData(
        backButtonText = backButtonText,
        serviceCenterInfo = serviceCenterInfo ?: throw Util.missingProperty("serviceCenterInfo",
            "serviceCenterInfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: DialogFragmentCallcenterClosed.CallcenterClosedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null backButtonText is actually emitted depends on the writer's null-serialization
    // setting.
    writer.name("backButtonText")
    nullableStringAdapter.toJson(writer, value_.backButtonText)
    writer.name("serviceCenterInfo")
    serviceInfoDTOAdapter.toJson(writer, value_.serviceCenterInfo)
    writer.endObject()
  }
}
