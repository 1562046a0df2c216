/*
 * Converts IdentificationGroupDTO to and from a JSON object with the keys groupId, groupNumber,
 * groupName, status and steps. The Moshi instance supplies one delegate adapter per field type,
 * fetched once at construction and reused by both directions. Reading collects each field into a
 * nullable local in whatever key order the JSON uses, and builds the DTO only after the object
 * closes, so all five keys are required and none may be null.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.belviria.ident.internal_core.rest.IdentificationGroupDTO.GroupIdDTO

public class IdentificationGroupDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdentificationGroupDTO>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the when
   * branches in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "groupNumber",
      "groupName", "status", "steps")

  private val groupIdDTOAdapter: JsonAdapter<GroupIdDTO> = moshi.adapter(GroupIdDTO::class.java,
      emptySet(), "groupId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "groupNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  private val statusDTOAdapter: JsonAdapter<StatusDTO> = moshi.adapter(StatusDTO::class.java,
      emptySet(), "status")

  /**
   * The parameterized type keeps the element type IdentificationStepDTO, which List::class.java
   * alone would lose, so Moshi can choose the element adapter.
   */
  private val listOfIdentificationStepDTOAdapter: JsonAdapter<List<IdentificationStepDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IdentificationStepDTO::class.java), emptySet(), "steps")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("IdentificationGroupDTO").append(')') }

  public override fun fromJson(reader: JsonReader): IdentificationGroupDTO {
    var groupId: GroupIdDTO? = null
    var groupNumber: Int? = null
    var groupName: String? = null
    var status: StatusDTO? = null
    var steps: List<IdentificationStepDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails only after
        // endObject; a repeated key simply overwrites the earlier value.
        0 -> groupId = groupIdDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("groupId", "groupId", reader)

        1 -> groupNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupNumber",
            "groupNumber", reader)

        2 -> groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName",
            "groupName", reader)

        3 -> status = statusDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        4 -> steps = listOfIdentificationStepDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("steps", "steps", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so an object without steps, for example,
    // throws missingProperty for steps.
    return IdentificationGroupDTO(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        groupNumber = groupNumber ?: throw Util.missingProperty("groupNumber", "groupNumber",
            reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "groupName", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IdentificationGroupDTO?) {
    // Wrapping this adapter with nullSafe() writes JSON null instead of reaching this throw.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("groupId")
    groupIdDTOAdapter.toJson(writer, value_.groupId)
    writer.name("groupNumber")
    intAdapter.toJson(writer, value_.groupNumber)
    writer.name("groupName")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("status")
    statusDTOAdapter.toJson(writer, value_.status)
    writer.name("steps")
    listOfIdentificationStepDTOAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
