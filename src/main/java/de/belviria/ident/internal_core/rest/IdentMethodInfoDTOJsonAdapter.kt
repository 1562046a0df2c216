/*
 * Converts IdentMethodInfoDTO to and from JSON through Moshi, handing each property to a per-type
 * adapter taken from the Moshi instance at construction. Reading matches keys against a fixed
 * option list and records in a bit mask which defaulted properties appeared. It then calls the
 * constructor directly, or a reflectively found defaults constructor cached in a volatile field.
 * Writing emits all ten properties in declaration order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IdentMethodInfoDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdentMethodInfoDTO>() {
  /**
   * Option indexes 0 to 9 follow this order, and the when branches in fromJson rely on it, so
   * reordering names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "title", "description",
      "enabled", "disabledInfo", "footer", "continueButton", "expanded", "faqLink", "forceUpdate")

  private val identMethodDTOAdapter: JsonAdapter<IdentMethodDTO> =
      moshi.adapter(IdentMethodDTO::class.java, emptySet(), "method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * One primitive Boolean adapter serves enabled, expanded and forceUpdate, and a JSON null for
   * any of them is rejected in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val interactionDTOAdapter: JsonAdapter<InteractionDTO> =
      moshi.adapter(InteractionDTO::class.java, emptySet(), "continueButton")

  private val nullableInteractionDTOAdapter: JsonAdapter<InteractionDTO?> =
      moshi.adapter(InteractionDTO::class.java, emptySet(), "faqLink")

  /**
   * Filled on first use of the defaults path; a race only repeats the lookup, and volatile makes
   * the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<IdentMethodInfoDTO>? = null

  override fun fromJson(reader: JsonReader): IdentMethodInfoDTO {
    var method: IdentMethodDTO? = null
    var title: String? = null
    var description: String? = null
    // Placeholder false values: when the matching mask bit stays set, the defaults constructor
    // ignores them and applies the declared default.
    var enabled: Boolean? = false
    var disabledInfo: String? = null
    var footer: String? = null
    var continueButton: InteractionDTO? = null
    var expanded: Boolean? = false
    var faqLink: InteractionDTO? = null
    var forceUpdate: Boolean? = null
    // All bits start set, meaning use the default; bit 3 stands for enabled and bit 7 for
    // expanded, matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here, while an absent key is only caught after the loop;
          // a repeated key overwrites the earlier value.
          method = identMethodDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
              "method", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        // Nullable fields take null as given and stay null when the key is absent.
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          // Clears bit 3, so -1 becomes 0xfffffff7, marking enabled as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> disabledInfo = nullableStringAdapter.fromJson(reader)
        5 -> footer = nullableStringAdapter.fromJson(reader)
        6 -> continueButton = interactionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "continueButton", "continueButton", reader)
        7 -> {
          expanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expanded",
              "expanded", reader)
          // Clears bit 7; with enabled also present, the mask ends at 0xffffff77.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> faqLink = nullableInteractionDTOAdapter.fromJson(reader)
        9 -> forceUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdate",
            "forceUpdate", reader)
      }
    }
    reader.endObject()
    // Example: JSON with enabled but no expanded leaves 0xfffffff7, which fails this test, so the
    // reflective path gives expanded its default false.
    if (mask0 == 0xffffff77.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IdentMethodInfoDTO(
          method = method ?: throw Util.missingProperty("method", "method", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description,
          enabled = enabled as Boolean,
          disabledInfo = disabledInfo,
          footer = footer,
          continueButton = continueButton ?: throw Util.missingProperty("continueButton",
              "continueButton", reader),
          expanded = expanded as Boolean,
          faqLink = faqLink,
          forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate",
              reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<IdentMethodInfoDTO> = this.constructorRef ?:
        IdentMethodInfoDTO::class.java.getDeclaredConstructor(IdentMethodDTO::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        String::class.java, InteractionDTO::class.java, Boolean::class.javaPrimitiveType,
        InteractionDTO::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Passes mask0 so the defaults constructor applies defaults for set bits; absent required
    // properties still throw missingProperty.
    return localConstructor.newInstance(
        method ?: throw Util.missingProperty("method", "method", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        enabled,
        disabledInfo,
        footer,
        continueButton ?: throw Util.missingProperty("continueButton", "continueButton", reader),
        expanded,
        faqLink,
        forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate", reader),
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: IdentMethodInfoDTO?) {
    // A null top-level value is refused; callers wrap this adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    identMethodDTOAdapter.toJson(writer, value_.method)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("disabledInfo")
    nullableStringAdapter.toJson(writer, value_.disabledInfo)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value_.footer)
    writer.name("continueButton")
    interactionDTOAdapter.toJson(writer, value_.continueButton)
    writer.name("expanded")
    booleanAdapter.toJson(writer, value_.expanded)
    writer.name("faqLink")
    nullableInteractionDTOAdapter.toJson(writer, value_.faqLink)
    writer.name("forceUpdate")
    booleanAdapter.toJson(writer, value_.forceUpdate)
    writer.endObject()
  }

  /**
   * Fixed label naming the target type, shown when the adapter is printed.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IdentMethodInfoDTO").append(')')
  }
}
