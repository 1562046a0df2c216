/*
 * Contract for a screen that builds its View inside a given parent, with the hosting Fragment
 * available.
 */
package de.belviria.ident.internal_eid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal interface EidScreen {

    fun inflate(
        inflater: LayoutInflater,
        parentView: ViewGroup,
        parentFragment: Fragment,
    ): View
}
