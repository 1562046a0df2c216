/*
 * Holds an ident method, a replaceable mutable list of user permissions and optional help data,
 * serialized through Moshi.
 */
package de.belviria.ident.internal_core.permission

import com.squareup.moshi.JsonClass

import de.belviria.ident.internal_core.reporting.IdentMethod

@JsonClass(generateAdapter = true)
internal data class PermissionFragmentParameter(
    val identMethod: IdentMethod,
    var permissionList: MutableList<UserPermission>,
    val helpData: PermissionHelpData?,
)
