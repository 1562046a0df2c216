/*
 * Fills the result screen from the document check's answer. The answer's fields become a
 * code-to-value map, the document number is added from the read document, and one row is inflated
 * per resultDataList entry that has a value, in displayIndex order. The two buttons pass RETRY or
 * CONTINUE to the callback that the fragment supplies.
 */
package de.belviria.ident.internal_autoid.ui

import android.view.LayoutInflater
import android.view.View
import de.belviria.ident.internal_autoid.databinding.PiDocCheckResultRowBinding
import de.belviria.ident.internal_autoid.databinding.PiFragmentDocCheckResultBinding
import de.belviria.ident.internal_core.rest.AutoIdentCheckDocumentDTO
import de.belviria.ident.internal_core.util.LocalizedStrings

/** The rows of the document check's result: the label's text key, the document field, the order. */
internal val resultDataList = listOf(
    ResultData("autoid_result_first_name", "firstName", 1),
    ResultData("autoid_result_last_name", "lastName", 2),
    ResultData("autoid_result_birth_date", "birthDate", 3),
    ResultData("autoid_result_birth_place", "birthPlace", 4),
    ResultData("autoid_result_nationality", "nationality", 5),
    ResultData("autoid_result_document_number", "documentNumber", 6),
    ResultData("autoid_result_valid_until", "dateOfExpiry", 7),
)

/** The document check's result: what was read, to confirm (continue) or to shoot again (retry). */
internal class DocCheckResultView(
    private val binding: PiFragmentDocCheckResultBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { RETRY, CONTINUE }

    init {
        binding.retryBtn.setOnClickListener { onAction(BtnAction.RETRY) }
        binding.continueBtn.setOnClickListener { onAction(BtnAction.CONTINUE) }
    }

    fun show(result: AutoIdentCheckDocumentDTO) {
        binding.progressBar.visibility = View.GONE
        // Clears the rows of an earlier result, so a second show does not stack them.
        binding.resultContainer.removeAllViews()
        // With no fields the map is empty; if a code repeats, its last value wins.
        val fields = result.resultData.fields.orEmpty().associate { it.code to it.value }
        // The document's number replaces any field coded "documentNumber", because the right side
        // of + wins.
        val values = fields + ("documentNumber" to result.resultData.doc.documentNumber)
        // For example, with only firstName and lastName among the fields, the rows are first name,
        // last name and the document number; entries without a value get no row.
        resultDataList.sortedBy { it.displayIndex }.forEach { data ->
            val value = values[data.docField] ?: return@forEach
            val row = PiDocCheckResultRowBinding.inflate(LayoutInflater.from(binding.root.context), binding.resultContainer, true)
            row.key.text = LocalizedStrings.getString(data.locoKey)
            row.value.text = value
        }
        // The note asking the user to confirm the data shows only for a complete result.
        binding.confirmDataInfo.visibility = if (result.isComplete) View.VISIBLE else View.GONE
    }
}
