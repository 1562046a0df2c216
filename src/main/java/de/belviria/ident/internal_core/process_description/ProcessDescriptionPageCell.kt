/*
 * Shows one PageData as a recycler cell. inflate creates the binding, and bindView then fills the
 * title from HTML and sets the image from the drawable resource.
 */
package de.belviria.ident.internal_core.process_description

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import de.belviria.ident.internal_core.databinding.PiProcessDescriptionPageBinding
import de.belviria.ident.internal_core.util.ui.recyclerview.ViewBindingCell

public class ProcessDescriptionPageCell(
    public val pageData: ProcessDescriptionFragment.PageData,
) : ViewBindingCell<PiProcessDescriptionPageBinding>() {

    override fun bindView(binding: PiProcessDescriptionPageBinding) {
        // A null title clears the title view, so a recycled view keeps no text from an earlier
        // binding.
        binding.title.text = pageData.title?.let { title ->
            HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        binding.image.setImageResource(pageData.drawableRes)
    }

    /**
     * The attachToParent argument is ignored and false is always passed, so the cell never
     * attaches the view to parent itself.
     */
    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): PiProcessDescriptionPageBinding =
        PiProcessDescriptionPageBinding.inflate(inflater, parent, false)
}
