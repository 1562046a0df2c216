/*
 * Converts OCR error objects between JSON and OcrErrorDto with Moshi, handing each field to a
 * nested adapter built once in the constructor. Reading matches names against a fixed option table
 * and requires five non-null fields. A bit mask records whether callbackUrl appeared: if it did,
 * the primary constructor is called; if not, a reflectively found constructor fills in
 * callbackUrl's default. Writing emits all six names in a fixed order.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [OcrErrorDto].
 *
 * This adapter handles the serialization and deserialization of the OCR error object
 * to and from JSON.
 *
 * @param moshi The [Moshi] instance used to create nested adapters.
 */
class OcrErrorDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OcrErrorDto>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson; reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "callbackUrl",
      "continueButton",
      "errorCode",
      "title",
      "description",
      "hint"
  )

  private val nullableCallbackUrlDTOAdapter: JsonAdapter<CallbackUrlDTO?> =
      moshi.adapter(CallbackUrlDTO::class.java, emptySet(), "callbackUrl")

  private val interactionDTOAdapter: JsonAdapter<InteractionDTO> =
      moshi.adapter(InteractionDTO::class.java, emptySet(), "continueButton")

  private val errorCodeAdapter: JsonAdapter<OcrErrorDto.ErrorCode> =
      moshi.adapter(OcrErrorDto.ErrorCode::class.java, emptySet(), "errorCode")

  /**
   * One adapter serves title, description and hint, which are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Holds the default-argument constructor after the first lookup, so later reads without
   * callbackUrl skip the reflective search; volatile makes a stored reference visible to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<OcrErrorDto>? = null

  override fun toString(): String {
    // Capacity 33 is the exact length: 21 characters of prefix, 11 of class name and 1 closing
    // parenthesis.
    return buildString(33) { append("GeneratedJsonAdapter(").append("OcrErrorDto").append(')') }
        .toString()
  }

  override fun fromJson(reader: JsonReader): OcrErrorDto {
    var callbackUrl: CallbackUrlDTO? = null
    // Starts with every bit set, so unless callbackUrl is read the synthetic constructor applies
    // its default.
    var mask0 = -1
    var continueButton: InteractionDTO? = null
    var errorCode: OcrErrorDto.ErrorCode? = null
    var title: String? = null
    var description: String? = null
    var hint: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          callbackUrl = nullableCallbackUrlDTOAdapter.fromJson(reader)
          // Bit 0 is cleared even when the JSON value is null, so an explicit null is kept rather
          // than replaced by the default.
          mask0 = mask0 and 1.inv()
        }
        
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears is
        // caught later by missingProperty; if a key repeats, the last value wins.
        1 -> continueButton = interactionDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "continueButton",
                "continueButton",
                reader
            )
        
        2 -> errorCode = errorCodeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "errorCode",
                "errorCode",
                reader
            )
        
        3 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "title",
                "title",
                reader
            )
        
        4 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "description",
                "description",
                reader
            )
        
        5 -> hint = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "hint",
                "hint",
                reader
            )
        
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // Worked case: -1 is 0xFFFFFFFF, and reading callbackUrl ANDs it with the inverse of 1, giving
    // 0xFFFFFFFE, so only this value means the key was present.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // callbackUrl was read, so the primary constructor can be called directly.
      return OcrErrorDto(
          callbackUrl,
          continueButton ?: throw Util.missingProperty("continueButton", "continueButton", reader),
          errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          hint ?: throw Util.missingProperty("hint", "hint", reader)
      )
    } else {
      // Reflectively invoke the synthetic constructor that applies the default for callbackUrl.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<OcrErrorDto>? = constructorRef
      if (localConstructor == null) {
        // The parameters are the six properties followed by an int mask and the marker type, which
        // is the shape of Kotlin's synthetic default-argument constructor; if the shape does not
        // match, the lookup throws NoSuchMethodException.
        localConstructor = OcrErrorDto::class.java.getDeclaredConstructor(
            CallbackUrlDTO::class.java,
            InteractionDTO::class.java,
            OcrErrorDto.ErrorCode::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        constructorRef = localConstructor
      }
      // mask0 still has bit 0 set, so the constructor ignores the null callbackUrl and uses its
      // default; the trailing null fills the marker slot, and the required fields are checked
      // before the call.
      return localConstructor.newInstance(
          callbackUrl,
          continueButton ?: throw Util.missingProperty("continueButton", "continueButton", reader),
          errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          hint ?: throw Util.missingProperty("hint", "hint", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OcrErrorDto?) {
    // A null value cannot be written directly; the message points callers to nullSafe().
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    
    writer.beginObject()
    // callbackUrl goes through its nullable adapter, so a null value is passed on to the writer
    // instead of being rejected.
    writer.name("callbackUrl")
    nullableCallbackUrlDTOAdapter.toJson(writer, value_.callbackUrl)
    writer.name("continueButton")
    interactionDTOAdapter.toJson(writer, value_.continueButton)
    writer.name("errorCode")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("hint")
    stringAdapter.toJson(writer, value_.hint)
    writer.endObject()
  }
}
