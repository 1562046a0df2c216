/*
 * Builds the intro screen from the ProcessDescriptionData held in the arguments. The case's
 * process description fills the welcome title, FAQ link, legal link and additional info. Each
 * entry of pageDataList becomes one view pager page, with tabs shown only when there are several
 * pages. showLink serves the FAQ link and both privacy links of the legal dialog, and hides any
 * link without a target. Nothing in this fragment moves the flow on.
 */
package de.belviria.ident.internal_core.process_description

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.moshi.JsonClass
import de.belviria.ident.internal_core.databinding.PiFragmentLegalLinksBinding
import de.belviria.ident.internal_core.databinding.PiFragmentProcessDescriptionBinding
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.rest.InteractionDTO
import de.belviria.ident.internal_core.rest.LegalInfoDTO
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.util.ui.recyclerview.ViewBindingCellAdapter

/**
 * The module's intro: the case's process description (welcome title, pages with tabs, FAQ link,
 * legal links, additional info). Continue is the base activity's button.
 */
class ProcessDescriptionFragment : Fragment() {

    @JsonClass(generateAdapter = true)
    data class PageData(val title: String?, val drawableRes: Int)

    @JsonClass(generateAdapter = true)
    data class ProcessDescriptionData(
        val caseResponse: CaseResponseDTO,
        val pageDataList: List<PageData>,
        val method: IdentMethodDTO,
    )

    companion object {
        /**
         * newInstance writes and onCreateView reads through this single parameter, keyed
         * process_description.
         */
        private val parameter = BundleParameter.moshi<ProcessDescriptionData>(moshi, "process_description")

        fun newInstance(data: ProcessDescriptionData) =
            ProcessDescriptionFragment().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentProcessDescriptionBinding.inflate(inflater, container, false)
        val data = parameter.getParameter(arguments)
        // The description may be null. The title is then empty, and the FAQ link, legal link and
        // additional info are all hidden.
        val description = data.caseResponse.modules.processDescription
        binding.welcomeTitle.text = description?.title
        binding.viewPager.adapter = ViewBindingCellAdapter(data.pageDataList.map { ProcessDescriptionPageCell(it) })
        // The tab callback sets nothing, so the tabs carry no text or icon. The mediator keeps one
        // tab per pager page in sync.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        // Tabs show only for several pages: a size of 1 gives GONE, a size of 3 gives VISIBLE.
        binding.tabLayout.visibility = if (data.pageDataList.size > 1) View.VISIBLE else View.GONE
        showLink(binding.faqLink, description?.faqLink)
        val legalInfo = description?.legalInfo
        binding.legalLink.text = legalInfo?.text
        // This visibility depends on the text alone, unlike showLink, which checks the target.
        binding.legalLink.visibility = if (legalInfo?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The early return covers a null legalInfo. That cannot occur while the link is visible,
        // because visibility needs non-empty legalInfo text.
        binding.legalLink.setOnClickListener { showLegalLinks(inflater, legalInfo ?: return@setOnClickListener) }
        binding.additionalInfo.text = description?.additionalInfo
        binding.additionalInfo.visibility = if (description?.additionalInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        return binding.root
    }

    private fun showLegalLinks(inflater: LayoutInflater, legalInfo: LegalInfoDTO) {
        // Inflated without a parent, because the dialog takes the view through setView.
        val links = PiFragmentLegalLinksBinding.inflate(inflater)
        showLink(links.tvPrivacyPolicy, legalInfo.privacyPolicy)
        showLink(links.tvAdditionalPrivacyPolicy, legalInfo.additionalPrivacyPolicy)
        AlertDialog.Builder(requireContext()).setTitle(legalInfo.text).setView(links.root).show()
    }

    /**
     * A link with a null or empty target is hidden even when it has text. For example, text "FAQ"
     * with an empty target gives GONE.
     */
    private fun showLink(view: TextView, link: InteractionDTO?) {
        view.text = link?.text
        view.visibility = if (link?.target.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener reads link at click time. It can only fire while the view is visible, which
        // requires a non-empty target.
        view.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link?.target))) }
    }
}
