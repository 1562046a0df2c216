package de.belviria.ident.internal_video.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.DataFieldDTO
import de.belviria.ident.internal_core.rest.DocumentDataDto
import de.belviria.ident.internal_core.rest.FieldInfoDto
import de.belviria.ident.internal_core.rest.FieldResponseError
import de.belviria.ident.internal_core.rest.UserSelfAssessmentModuleDTO
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.start.FormDateField
import de.belviria.ident.internal_core.start.FormDropdownField
import de.belviria.ident.internal_core.start.FormField
import de.belviria.ident.internal_core.start.FormTextField
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import de.belviria.ident.internal_video.databinding.PiFragmentUserSelfAssessmentBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The user's check of the data read from the photos: the self-assessment's data fields (core's
 * form fields, preselected with what was read), the part of the photo where a field stands while
 * it has the focus; confirm checks the fields and sends them, the middleware's objections show at
 * their fields, and once they are taken the fragment result [DONE] hands on.
 */
internal class UserSelfAssessmentFragment : Fragment() {

    companion object {
        const val DONE = "user_self_assessment_done"
        private val parameter = BundleParameter.moshi<UserSelfAssessmentModuleDTO>(moshi, "user_self_assessment")

        fun newInstance(module: UserSelfAssessmentModuleDTO) =
            UserSelfAssessmentFragment().apply { arguments = Bundle().also { parameter.putParameter(it, module) } }
    }

    private lateinit var binding: PiFragmentUserSelfAssessmentBinding
    private lateinit var module: UserSelfAssessmentModuleDTO
    private var fields: List<FormField> = emptyList()
    private var document: DocumentDataDto? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentUserSelfAssessmentBinding.inflate(inflater, container, false)
        module = parameter.getParameter(arguments)
        binding.tvHeaderText.text = module.title
        binding.btValidateInput.text = LocalizedStrings.getString("user_self_assessment_confirm")
        binding.btValidateInput.setOnClickListener {
            // every field shows its own error, not only the first one
            if (fields.map { it.validate() }.all { it }) send()
        }
        return binding.root
    }

    /**
     * Loads as soon as the view exists; a retry reloads both the fields and the document.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = load()

    private fun load() = step("user_self_assessment_loading", ::load) {
        val data = CoreEmmiService.loadUserSelfAssessment(module.userSelfAssessmentGet)
        // The document data is loaded after the fields. If it fails, the whole load fails and is
        // retried.
        document = CoreEmmiService.loadDocumentData(module.userSelfAssessmentDocumentData)
        val layout = binding.dataFieldsContainer
        // Cleared first, so a retry does not stack a second set of fields.
        layout.removeAllViews()
        // The fields are shown in sortKey order, whatever order the server sent them in.
        fields = data.contactDataList.sortedBy { it.sortKey }.map { field ->
            when (field.type) {
                DataFieldDTO.Type.DATE -> FormDateField(this, layoutInflater, layout, field) { _, focus -> highlight(field, focus) }
                DataFieldDTO.Type.CHOICE -> FormDropdownField(layoutInflater, layout, field) { focus -> highlight(field, focus) }
                else -> FormTextField(layoutInflater, layout, field).also {
                    // Text fields report focus through their EditText. Date and choice fields do
                    // so through their own callback.
                    it.binding.piFormTextField.editText?.setOnFocusChangeListener { _, focus -> highlight(field, focus) }
                }
            }
        }
    }

    private fun send() = step("user_self_assessment_sending", ::send) {
        // The map is keyed by field key; if two fields share a key, the last one's input is sent.
        val values = fields.associate { it.data.key to it.userInput() }
        CoreEmmiService.createUserSelfAssessment(module.userSelfAssessmentCreate, values)
        // Signalled only after the create call has succeeded.
        parentFragmentManager.setFragmentResult(DONE, Bundle())
    }

    /**
     * Shows the spinner with the text of [loadingKey] while [block] runs, then the form; the
     * middleware's objections at their fields, any other failure with a button that runs [retry].
     */
    private fun step(loadingKey: String, retry: () -> Unit, block: suspend () -> Unit) {
        binding.tvLoadingSpinnerHeader.text = LocalizedStrings.getString(loadingKey)
        show(binding.ocrUsaLoadingSpinner)
        // Runs in the view's scope, so the step is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
                show(binding.ocrUsaInputLayout)
            } catch (e: FieldResponseError) {
                show(binding.ocrUsaInputLayout)
                // An error goes to the first field with its parameterName. Errors that name no
                // field are dropped.
                e.fieldErrorList.forEach { fieldError ->
                    fields.firstOrNull { it.data.key == fieldError.parameterName }?.error(fieldError.errorText)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e)
                show(binding.ocrResultView.root)
                binding.ocrResultView.showFailure(LocalizedStrings.getString("err_dialog_title"), e.getUserMessage(), "", null, retry)
            }
        }
    }

    private fun show(view: View) {
        listOf(binding.ocrUsaLoadingSpinner, binding.ocrUsaInputLayout, binding.ocrResultView.root)
            .forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }

    /** While [field] has the focus, the part of the photo where it was read. */
    private fun highlight(field: DataFieldDTO, focus: Boolean) {
        // A local copy, so the smart cast holds across the lines below.
        val document = document
        val box = document?.fields?.firstOrNull { it.key == field.key }
        // Without a box for the field there is no image. Any side other than BACK_SIDE uses the
        // front image.
        val image = when (box?.side) {
            null -> null
            FieldInfoDto.SideDTO.BACK_SIDE -> document.imageBackSide
            else -> document.imageFrontSide
        }?.let { Base64.decode(it, Base64.DEFAULT) }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Hidden on focus loss, or when no part of a photo belongs to the field.
        binding.imageHighlightViewContainer.visibility = if (focus && image != null) View.VISIBLE else View.GONE
        // The image is non-null only when box was found, so box!! cannot fail here.
        if (focus && image != null) binding.imageHighlightView.setImageBitmap(image.crop(box!!))
    }

    /** The part of the image that [box] (fractions of its width and height) covers. */
    private fun Bitmap.crop(box: FieldInfoDto): Bitmap {
        // The box is clamped into the bitmap, at least 1 px in each direction. For example, width
        // 1000 with x 0.25 and width 0.9 gives x 250 and w 900 cut to 750.
        val x = (box.x * width).toInt().coerceIn(0, width - 1)
        val y = (box.y * height).toInt().coerceIn(0, height - 1)
        val w = (box.width * width).toInt().coerceIn(1, width - x)
        val h = (box.height * height).toInt().coerceIn(1, height - y)
        return Bitmap.createBitmap(this, x, y, w, h)
    }
}
