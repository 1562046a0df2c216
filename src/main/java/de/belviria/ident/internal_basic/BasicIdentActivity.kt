package de.belviria.ident.internal_basic

import de.belviria.ident.internal_core.permission.PermissionFragmentParameter
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.start.ModuleMetaData

/** Identification at a branch: no process description, no permissions; the branch coupon ([CouponFragment]). */
internal class BasicIdentActivity : BaseIdentActivity() {

    /**
     * The permission list is empty: this method asks for no permissions.
     */
    override fun getModuleMetaData() = ModuleMetaData(PermissionFragmentParameter(IdentMethod.BASIC, mutableListOf(), null), null)

    /**
     * The alternative flag is not used here. The coupon is always the content.
     */
    override fun startIdent(alternative: Boolean) = showContent(CouponFragment.newInstance(caseResponse))
}
