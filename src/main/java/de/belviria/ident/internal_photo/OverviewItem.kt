package de.belviria.ident.internal_photo

import androidx.viewbinding.ViewBinding

/** An item of the photo overview, shown through its view binding. */
interface OverviewItem {
    val binding: ViewBinding
}
