/*
 * Orders identification groups by ascending group number, using compareValues, which places null
 * before any value.
 */
package de.belviria.ident.internal_photo

import de.belviria.ident.internal_core.rest.IdentificationGroupDTO

internal class IdentificationGroupComparator : Comparator<IdentificationGroupDTO> {
    override fun compare(a: IdentificationGroupDTO, b: IdentificationGroupDTO): Int {
        return compareValues(a.groupNumber, b.groupNumber)
    }
}
