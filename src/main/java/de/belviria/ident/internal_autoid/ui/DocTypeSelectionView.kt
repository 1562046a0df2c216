/*
 * Builds one radio button per DOCUMENT_TYPES entry, labelled by the key "autoid_doctype_<type>",
 * so the list's order is the buttons' order. A click checks that button alone, records its type,
 * enables continue and reports SELECT. Continue stays disabled until the first choice.
 */
package de.belviria.ident.internal_autoid.ui

import android.widget.RadioButton
import de.belviria.ident.internal_autoid.databinding.PiFragmentDocTypeSelectionBinding
import de.belviria.ident.internal_core.util.LocalizedStrings

/** The choice of the document: one option each; continue once one is chosen. */
internal class DocTypeSelectionView(
    private val binding: PiFragmentDocTypeSelectionBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { SELECT, CONTINUE }

    /** The document type chosen (as the middleware names it), null before a choice. */
    var documentType: String? = null
        private set

    init {
        val options = DOCUMENT_TYPES.map { type ->
            RadioButton(binding.root.context).apply { text = LocalizedStrings.getString("autoid_doctype_$type") }
        }
        options.forEachIndexed { index, option ->
            option.setOnClickListener {
                // The checks are set by hand: the clicked button is checked and every other one is
                // unchecked.
                options.forEach { it.isChecked = it === option }
                // The index matches DOCUMENT_TYPES because the buttons were mapped from it in the
                // same order.
                documentType = DOCUMENT_TYPES[index]
                binding.btnContinueStandard.isEnabled = true
                onAction(BtnAction.SELECT)
            }
            binding.doctypeOptionsContainer.addView(option)
        }
        binding.btnContinueStandard.isEnabled = false
        binding.btnContinueStandard.setOnClickListener { onAction(BtnAction.CONTINUE) }
    }

    companion object {
        /**
         * The fragment's upload falls back to the first entry when nothing was chosen.
         */
        val DOCUMENT_TYPES = listOf("iddoc_card", "iddoc_passport")
    }
}
