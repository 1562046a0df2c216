package de.belviria.ident.internal_core.start

import de.belviria.ident.internal_core.permission.PermissionFragmentParameter
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment

/***
 * Data class to hold Meta Data for a Module
 * @param permissionParameters which is used for [PermissionFragment]
 * @param processDescriptionData which is used for [ProcessDescriptionFragment]
 */
internal data class ModuleMetaData(
    val permissionParameters: PermissionFragmentParameter,
    val processDescriptionData: ProcessDescriptionFragment.ProcessDescriptionData?
)
