/*
 * Converts PermissionFragmentParameter to and from a JSON object with the keys identMethod,
 * permissionList and helpData. The constructor fetches one adapter per field from the Moshi
 * instance, and both directions delegate each value to those adapters. fromJson matches each key
 * against a fixed options table and builds the object only after the closing brace, so required
 * fields are checked once the whole object is read. toJson writes all three keys in a fixed order.
 */
package de.belviria.ident.internal_core.permission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import de.belviria.ident.internal_core.reporting.IdentMethod

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class PermissionFragmentParameterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PermissionFragmentParameter>() {

    /**
     * The when branches in fromJson rely on this index order: 0 is identMethod, 1 is
     * permissionList, 2 is helpData.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identMethod", "permissionList", "helpData")

    private val identMethodAdapter: JsonAdapter<IdentMethod> =
        moshi.adapter(IdentMethod::class.java, emptySet(), "identMethod")

    /**
     * This adapter is requested as a parameterized List of UserPermission so that the element type
     * survives erasure.
     */
    private val mutableListOfUserPermissionAdapter: JsonAdapter<MutableList<UserPermission>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserPermission::class.java),
            emptySet(),
            "permissionList",
        )

    /**
     * Its result may be null, which helpData accepts, unlike the two required fields.
     */
    private val nullablePermissionHelpDataAdapter: JsonAdapter<PermissionHelpData?> =
        moshi.adapter(PermissionHelpData::class.java, emptySet(), "helpData")

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("PermissionFragmentParameter").append(')')
        }

    override fun fromJson(reader: JsonReader): PermissionFragmentParameter {
        var identMethodField: IdentMethod? = null
        var permissionListField: MutableList<UserPermission>? = null
        var helpDataField: PermissionHelpData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options, so both name and value are skipped
            // and unknown keys are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null fails here with unexpectedNull. A key that never
                // appears fails later with missingProperty.
                0 ->
                    identMethodField =
                        identMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "identMethod",
                                "identMethod",
                                reader)
                1 ->
                    permissionListField =
                        mutableListOfUserPermissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "permissionList",
                                "permissionList",
                                reader)
                // There is no null check here, so both a JSON null and an absent key leave
                // helpData null.
                2 -> helpDataField = nullablePermissionHelpDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"permissionList":[]} reaches this point with identMethod unset and throws
        // missingProperty.
        return PermissionFragmentParameter(
            identMethod =
                identMethodField ?: throw Util.missingProperty("identMethod", "identMethod", reader),
            permissionList =
                permissionListField ?: throw Util.missingProperty(
                        "permissionList",
                        "permissionList",
                        reader),
            helpData = helpDataField,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PermissionFragmentParameter?) {
        // This adapter refuses null; a writer that tolerates null comes from wrapping it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("identMethod")
        identMethodAdapter.toJson(writer, value_.identMethod)
        writer.name("permissionList")
        mutableListOfUserPermissionAdapter.toJson(writer, value_.permissionList)
        writer.name("helpData")
        // The helpData key is written even when its value is null.
        nullablePermissionHelpDataAdapter.toJson(writer, value_.helpData)
        writer.endObject()
    }
}
