package de.belviria.ident.internal_core.start

import androidx.viewbinding.ViewBinding
import de.belviria.ident.internal_core.rest.DataFieldDTO

/**
 * Sealed, so every field kind lives in this module and a when over fields can be exhaustive.
 */
internal sealed interface FormField {

    /**
     * The view binding of the UI element.
     */
    val binding: ViewBinding

    /**
     * The data field this form field is built from.
     */
    val data: DataFieldDTO

    /**
     * Validates user input of this field and returns whether it's valid. Visually indicates failed
     * validation by the view.
     */
    fun validate(): Boolean

    /**
     * Returns the user input as text.
     */
    fun userInput(): String?

    /**
     * Displays a message as an error to the user.
     */
    fun error(errorText: String?)
}
