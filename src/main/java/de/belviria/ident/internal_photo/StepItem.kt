/*
 * Builds one row of an identification overview by inflating a step layout into the given parent
 * and filling it from a step DTO and its group. The title, a document icon chosen by group and
 * step type, a separator, an error message and a state icon are all set once, in the constructor.
 * Tapping the row passes the step and group to onStepClicked unless the step is closed.
 */
package de.belviria.ident.internal_photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import de.belviria.ident.internal_core.rest.IdentificationGroupDTO.GroupIdDTO
import de.belviria.ident.internal_core.rest.IdentificationStepDTO
import de.belviria.ident.internal_core.rest.IdentificationStepDTO.StepTypeDTO
import de.belviria.ident.internal_core.rest.StatusDTO
import de.belviria.ident.internal_photo.databinding.PiStepItemBinding

class StepItem(
    inflater: LayoutInflater,
    parent: ViewGroup,
    data: IdentificationStepDTO,
    groupId: GroupIdDTO,
    val onStepClicked: (step: IdentificationStepDTO, groupId: GroupIdDTO) -> Unit = { _, _ -> },
) : OverviewItem {
    // Inflated with attachToParent true, so the row joins the parent as soon as the item is
    // constructed.
    override val binding = PiStepItemBinding.inflate(inflater, parent, true)

    init {
        binding.root.setOnClickListener {
            when (data.status) {
                // Closed steps ignore taps. Every other status reaches the callback, which does
                // nothing by default.
                StatusDTO.CLOSED -> Unit
                else -> onStepClicked(data, groupId)
            }
        }
        with(binding) {
            stepTitle.setText(data.header)
            documentIcon.setImageResource(
                when (groupId) {
                    // UNKNOWN groups, and any card or license step other than IMAGEFRONT, use the
                    // card-back image.
                    GroupIdDTO.UNKNOWN -> R.drawable.pi_ic_card_back
                    GroupIdDTO.IDENTIFICATION_CARD -> when (data.stepType) {
                        StepTypeDTO.IMAGEFRONT -> R.drawable.pi_ic_card_front
                        else -> R.drawable.pi_ic_card_back
                    }
                    GroupIdDTO.DRIVERS_LICENSE -> when (data.stepType) {
                        StepTypeDTO.IMAGEFRONT -> R.drawable.pi_ic_driving_license_front
                        else -> R.drawable.pi_ic_card_back
                    }
                    GroupIdDTO.VIDEO_AUTH -> R.drawable.pi_ic_video
                }
            )
            // The separator shows only when stepNumber exceeds 1: it is hidden for step 1 and
            // shown for step 2.
            separator.piSeparator.isVisible = data.stepNumber > 1
            when (data.status) {
                // A rejected step with a null statusMessage skips the let body, so errorText keeps
                // whatever visibility the layout gave it.
                StatusDTO.REJECTED -> data.statusMessage?.let { msg ->
                    errorText.isVisible = true
                    errorText.setText(msg)
                }
                else -> errorText.isVisible = false
            }
            stateIcon.setImageResource(
                when (data.stepType) {
                    // Video steps use video icons and all other types use picture icons. CLOSED
                    // maps to the lock in both cases.
                    StepTypeDTO.VIDEO -> when (data.status) {
                        StatusDTO.OPEN -> R.drawable.pi_video_add
                        StatusDTO.CREATED -> R.drawable.pi_video_check
                        StatusDTO.REJECTED -> R.drawable.pi_video_error
                        StatusDTO.CLOSED -> R.drawable.pi_lock
                    }
                    else -> when (data.status) {
                        StatusDTO.OPEN -> R.drawable.pi_picture_add
                        StatusDTO.CREATED -> R.drawable.pi_picture_check
                        StatusDTO.REJECTED -> R.drawable.pi_picture_error
                        StatusDTO.CLOSED -> R.drawable.pi_lock
                    }
                }
            )
        }
    }
}
