/*
 * Converts IdentMethodModuleDTO to and from JSON by passing each of its eleven keys to a separate
 * Moshi adapter for that section's type. fromJson walks the object's names and matches each by
 * index against a fixed options table. It collects the values into locals that start as null.
 * toJson writes all eleven names in one fixed order. The options table, the when branches and the
 * adapter fields must stay aligned index for index.
 */
package de.belviria.ident.internal_core.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * All nested adapters are fetched once from the Moshi instance at construction and reused for
 * every read and write.
 */
class IdentMethodModuleDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdentMethodModuleDTO>() {
  /**
   * selectName returns a matched name's position in this list, so entry 0 must be
   * identMethodSelection and entry 10 userSelfAssessment. Inserting or reordering entries shifts
   * the meaning of the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identMethodSelection",
      "processDescription", "basicIdent", "videoChat", "makeupRoom", "identCallTermination",
      "identStatus", "identStatusUpdate", "customerFeedback", "selfServicePhoto",
      "userSelfAssessment")

  /**
   * emptySet() requests no qualifier annotations. The last argument names the property in Moshi's
   * error reporting.
   */
  private val nullableIdentMethodSelectionDTOAdapter: JsonAdapter<IdentMethodSelectionDTO?> =
      moshi.adapter(IdentMethodSelectionDTO::class.java, emptySet(), "identMethodSelection")

  private val nullableProcessDescriptionDTOAdapter: JsonAdapter<ProcessDescriptionDTO?> =
      moshi.adapter(ProcessDescriptionDTO::class.java, emptySet(), "processDescription")

  private val nullableBasicIdentDTOAdapter: JsonAdapter<BasicIdentDTO?> =
      moshi.adapter(BasicIdentDTO::class.java, emptySet(), "basicIdent")

  private val nullableVideoChatDTOAdapter: JsonAdapter<VideoChatDTO?> =
      moshi.adapter(VideoChatDTO::class.java, emptySet(), "videoChat")

  private val nullableMakeupRoomDTOAdapter: JsonAdapter<MakeupRoomDTO?> =
      moshi.adapter(MakeupRoomDTO::class.java, emptySet(), "makeupRoom")

  private val nullableIdentCallTerminationDTOAdapter:
      JsonAdapter<IdentCallTerminationDTO?> = moshi.adapter(IdentCallTerminationDTO::class.java,
      emptySet(), "identCallTermination")

  private val nullableIdentStatusDTOAdapter: JsonAdapter<IdentStatusDTO?> =
      moshi.adapter(IdentStatusDTO::class.java, emptySet(), "identStatus")

  private val nullableIdentStatusUpdateDTOAdapter: JsonAdapter<IdentStatusUpdateDTO?> =
      moshi.adapter(IdentStatusUpdateDTO::class.java, emptySet(), "identStatusUpdate")

  private val nullableCustomerFeedbackDTOAdapter: JsonAdapter<CustomerFeedbackDTO?> =
      moshi.adapter(CustomerFeedbackDTO::class.java, emptySet(), "customerFeedback")

  private val nullableSelfServicePhotosDtoAdapter: JsonAdapter<SelfServicePhotosDto?> =
      moshi.adapter(SelfServicePhotosDto::class.java, emptySet(), "selfServicePhoto")

  private val nullableUserSelfAssessmentModuleDTOAdapter:
      JsonAdapter<UserSelfAssessmentModuleDTO?> = moshi.adapter(UserSelfAssessmentModuleDTO::class.java,
      emptySet(), "userSelfAssessment")


  /**
   * Capacity 42 is the exact final length: 20 characters for GeneratedJsonAdapter, 20 for
   * IdentMethodModuleDTO, plus two brackets.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter").append('(').append("IdentMethodModuleDTO").append(')') }

  /**
   * Reads one JSON object. The reader must be at an object token, or beginObject fails before any
   * field is read.
   */
  override fun fromJson(reader: JsonReader): IdentMethodModuleDTO {
    reader.beginObject()
    var identMethodSelection: IdentMethodSelectionDTO? = null
    var processDescription: ProcessDescriptionDTO? = null
    var basicIdent: BasicIdentDTO? = null
    var videoChat: VideoChatDTO? = null
    var makeupRoom: MakeupRoomDTO? = null
    var identCallTermination: IdentCallTerminationDTO? = null
    var identStatus: IdentStatusDTO? = null
    var identStatusUpdate: IdentStatusUpdateDTO? = null
    var customerFeedback: CustomerFeedbackDTO? = null
    var selfServicePhoto: SelfServicePhotosDto? = null
    var userSelfAssessment: UserSelfAssessmentModuleDTO? = null
    // Keys may arrive in any order. A key seen twice overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      // Example: for {"videoChat":{...},"extra":1}, selectName gives 3 and fills videoChat, then
      // -1 for extra, which is skipped. The other ten locals stay null.
      when (reader.selectName(options)) {
        0 -> identMethodSelection = nullableIdentMethodSelectionDTOAdapter.fromJson(reader)
        1 -> processDescription = nullableProcessDescriptionDTOAdapter.fromJson(reader)
        2 -> basicIdent = nullableBasicIdentDTOAdapter.fromJson(reader)
        3 -> videoChat = nullableVideoChatDTOAdapter.fromJson(reader)
        4 -> makeupRoom = nullableMakeupRoomDTOAdapter.fromJson(reader)
        5 -> identCallTermination = nullableIdentCallTerminationDTOAdapter.fromJson(reader)
        6 -> identStatus = nullableIdentStatusDTOAdapter.fromJson(reader)
        7 -> identStatusUpdate = nullableIdentStatusUpdateDTOAdapter.fromJson(reader)
        8 -> customerFeedback = nullableCustomerFeedbackDTOAdapter.fromJson(reader)
        9 -> selfServicePhoto = nullableSelfServicePhotosDtoAdapter.fromJson(reader)
        10 -> userSelfAssessment = nullableUserSelfAssessmentModuleDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue consumes its
          // whole value, nested content included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required, so a missing field never stops construction; each absent key simply
    // passes null.
    return IdentMethodModuleDTO(
        identMethodSelection = identMethodSelection,
        processDescription = processDescription,
        basicIdent = basicIdent,
        videoChat = videoChat,
        makeupRoom = makeupRoom,
        identCallTermination = identCallTermination,
        identStatus = identStatus,
        identStatusUpdate = identStatusUpdate,
        customerFeedback = customerFeedback,
        selfServicePhoto = selfServicePhoto,
        userSelfAssessment = userSelfAssessment
    )
  }

  /**
   * Writes every name in declaration order and hands each value, null included, to its nested
   * adapter, which decides what is emitted.
   */
  override fun toJson(writer: JsonWriter, value: IdentMethodModuleDTO?) {
    if (value == null) {
      // A null DTO is rejected here. Callers holding a possibly null value need the nullSafe()
      // wrapper that the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identMethodSelection")
    nullableIdentMethodSelectionDTOAdapter.toJson(writer, value.identMethodSelection)
    writer.name("processDescription")
    nullableProcessDescriptionDTOAdapter.toJson(writer, value.processDescription)
    writer.name("basicIdent")
    nullableBasicIdentDTOAdapter.toJson(writer, value.basicIdent)
    writer.name("videoChat")
    nullableVideoChatDTOAdapter.toJson(writer, value.videoChat)
    writer.name("makeupRoom")
    nullableMakeupRoomDTOAdapter.toJson(writer, value.makeupRoom)
    writer.name("identCallTermination")
    nullableIdentCallTerminationDTOAdapter.toJson(writer, value.identCallTermination)
    writer.name("identStatus")
    nullableIdentStatusDTOAdapter.toJson(writer, value.identStatus)
    writer.name("identStatusUpdate")
    nullableIdentStatusUpdateDTOAdapter.toJson(writer, value.identStatusUpdate)
    writer.name("customerFeedback")
    nullableCustomerFeedbackDTOAdapter.toJson(writer, value.customerFeedback)
    writer.name("selfServicePhoto")
    nullableSelfServicePhotosDtoAdapter.toJson(writer, value.selfServicePhoto)
    writer.name("userSelfAssessment")
    nullableUserSelfAssessmentModuleDTOAdapter.toJson(writer, value.userSelfAssessment)
    writer.endObject()
  }
}
