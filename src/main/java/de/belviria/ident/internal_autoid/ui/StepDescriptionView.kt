/*
 * Shows what a step asks of the user before it starts. The title and subtitle keys are built from
 * the step's name, and up to three fixed layout rows are filled from stepDataList. Continue
 * reports CONTINUE to the callback.
 */
package de.belviria.ident.internal_autoid.ui

import android.view.View
import de.belviria.ident.internal_autoid.AutoIdentActivity.Screen
import de.belviria.ident.internal_autoid.R
import de.belviria.ident.internal_autoid.databinding.PiFragmentStepDescriptionBinding
import de.belviria.ident.internal_core.util.LocalizedStrings

/** What each step asks of the user, row by row. */
internal val stepDataList = mapOf(
    Screen.DOC_CHECK to listOf(
        StepData(R.drawable.pi_autoid_ic_document, "autoid_step_doc_check_1"),
        StepData(R.drawable.pi_autoid_ic_light, "autoid_step_doc_check_2"),
        StepData(R.drawable.pi_autoid_ic_document, "autoid_step_doc_check_3"),
    ),
    Screen.DVF to listOf(
        StepData(R.drawable.pi_autoid_ic_document, "autoid_step_dvf_1"),
        StepData(R.drawable.pi_autoid_ic_light, "autoid_step_dvf_2"),
    ),
    Screen.FVLC to listOf(
        StepData(R.drawable.pi_autoid_ic_face, "autoid_step_fvlc_1"),
        StepData(R.drawable.pi_autoid_ic_light, "autoid_step_fvlc_2"),
        StepData(R.drawable.pi_autoid_ic_face, "autoid_step_fvlc_3"),
    ),
)

/** The description of the step to come (its title and rows); continue starts it. */
internal class StepDescriptionView(
    private val binding: PiFragmentStepDescriptionBinding,
    onAction: (BtnAction) -> Unit,
) {
    enum class BtnAction { CONTINUE }

    init {
        binding.btnContinueStandard.setOnClickListener { onAction(BtnAction.CONTINUE) }
    }

    fun show(step: Screen) {
        // DVF becomes dvf, so the keys read autoid_step_dvf_title and autoid_step_dvf_subtitle.
        val name = step.name.lowercase()
        binding.title.text = LocalizedStrings.getString("autoid_step_${name}_title")
        binding.subtitle.text = LocalizedStrings.getString("autoid_step_${name}_subtitle")
        // A step without an entry in the map gets no rows, so all three rows are hidden.
        val rows = stepDataList[step].orEmpty()
        listOf(
            Triple(binding.linearOne, binding.iconStepOne, binding.descriptionStepOne),
            Triple(binding.linearTwo, binding.iconStepTwo, binding.descriptionStepTwo),
            Triple(binding.linearThree, binding.iconStepThree, binding.descriptionStepThree),
        ).forEachIndexed { index, (row, icon, text) ->
            val data = rows.getOrNull(index)
            // The layout has exactly three rows. A step with two entries, such as DVF, hides the
            // third, and entries beyond the third are not shown.
            row.visibility = if (data == null) View.GONE else View.VISIBLE
            // A hidden row keeps whatever icon and text it had before; only visible rows are
            // rewritten.
            data?.let {
                icon.setImageResource(it.descriptionIcon)
                text.text = LocalizedStrings.getString(it.descriptionKey)
            }
        }
    }
}
