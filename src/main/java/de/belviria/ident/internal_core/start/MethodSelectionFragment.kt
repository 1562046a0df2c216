/*
 * Lists the ident methods from the CaseResponseDTO in the arguments, inflating one row per
 * IdentMethodInfoDTO with its texts, FAQ link and start button. Starting a method reports the
 * choice, reloads the case by id, checks business hours for VIDEO, and then has StartActivity
 * launch the module activity named in moduleActivities, with the fresh case in the intent. Missing
 * contact data leads to the contact form through contactDataMissing. Other failures are logged and
 * shown through StartActivity.showError, using a CaseResponseError's own result code when it has
 * one.
 */
package de.belviria.ident.internal_core.start

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.databinding.PiFragmentMethodSelectionBinding
import de.belviria.ident.internal_core.databinding.PiMethodselectionItemBinding
import de.belviria.ident.internal_core.process_description.DialogFragmentCallcenterClosed
import de.belviria.ident.internal_core.process_description.DialogFragmentCallcenterClosed.CallcenterClosedData
import de.belviria.ident.internal_core.reporting.EmmiCoreReporter
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.reporting.LogEvent
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.CaseResponseError
import de.belviria.ident.internal_core.rest.CaseResponseMissingData
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.rest.IdentMethodInfoDTO
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The case's ident methods ([CaseResponseDTO.modules] identMethodSelection), one expandable row
 * each. Continue loads the case afresh and starts that method's module with it; a case that now
 * lacks contact data goes back to the form ([contactDataMissing]); video while the call centre is
 * closed shows [DialogFragmentCallcenterClosed] instead.
 */
internal class MethodSelectionFragment : Fragment() {

    companion object {
        private const val DATA = "case_response"
        /**
         * Reads this fragment's arguments. caseResponseExtra below uses the same DATA key but
         * writes the case into the module's Intent instead.
         */
        private val parameter = BundleParameter.moshi<CaseResponseDTO>(moshi, DATA)

        /** The case, as a module reads it from the intent that started it. */
        val caseResponseExtra by lazy { ExtraParameter.moshi<CaseResponseDTO>(moshi, DATA) }

        /** Each method's module activity; core names the modules only by class name. */
        internal val moduleActivities = mapOf(
            IdentMethodDTO.AUTOID to "de.belviria.ident.internal_autoid.AutoIdentActivity",
            IdentMethodDTO.EID to "de.belviria.ident.internal_eid.EidIdentActivity",
            IdentMethodDTO.PHOTO to "de.belviria.ident.internal_photo.PhotoIdentActivity",
            IdentMethodDTO.VIDEO to "de.belviria.ident.internal_video.ui.VideoIdentActivity",
            IdentMethodDTO.BASIC to "de.belviria.ident.internal_basic.BasicIdentActivity",
        )

        fun newInstance(case: CaseResponseDTO) =
            MethodSelectionFragment().apply { arguments = Bundle().also { parameter.putParameter(it, case) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentMethodSelectionBinding.inflate(inflater, container, false)
        // A null identMethodSelection leaves the header empty and adds no rows.
        val selection = parameter.getParameter(arguments).modules.identMethodSelection
        binding.piMethodSelectionHeader.text = selection?.header
        val infos = selection?.identMethodInfos.orEmpty()
        // Every row but the last gets a separator. With three rows, indices 0 and 1 show one and
        // index 2 does not.
        infos.forEachIndexed { index, info ->
            showMethod(PiMethodselectionItemBinding.inflate(inflater, binding.piMethodSelectionContent, true), info)
                .separatorLine.visibility = if (index < infos.lastIndex) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    private fun showMethod(item: PiMethodselectionItemBinding, info: IdentMethodInfoDTO) = item.apply {
        title.text = info.title
        description.text = info.description
        description.visibility = if (info.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        disabledInfo.text = info.disabledInfo
        // The disabled-reason box appears only for a disabled method with a non-empty
        // disabledInfo.
        infoLayout.visibility = if (!info.enabled && !info.disabledInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
        footer.text = info.footer
        footer.visibility = if (info.footer.isNullOrEmpty()) View.GONE else View.VISIBLE
        faq.text = info.faqLink?.text
        // Visibility depends on the link's target, not its text, so a link that has text but no
        // target stays hidden.
        faq.visibility = if (info.faqLink?.target.isNullOrEmpty()) View.GONE else View.VISIBLE
        faq.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.faqLink?.target))) }
        btnStartIdentMethod.text = info.continueButton.text
        // A disabled method's button cannot be used, but the row can still be expanded to read the
        // details.
        btnStartIdentMethod.isEnabled = info.enabled
        btnStartIdentMethod.setOnClickListener { start(info.method) }
        // The initial state comes from info.expanded. Tapping the row flips it by reading the
        // current visibility, and the icon turns 180 degrees while the row is open.
        fun expand(expanded: Boolean) {
            identMethodDetails.visibility = if (expanded) View.VISIBLE else View.GONE
            expandIcon.rotation = if (expanded) 180f else 0f
        }
        expand(info.expanded)
        identMethodItem.setOnClickListener { expand(identMethodDetails.visibility != View.VISIBLE) }
    }

    private fun start(method: IdentMethodDTO) {
        // With no StartActivity host, nothing is reported or loaded.
        val activity = activity as? StartActivity ?: return
        // The reporting enum is matched to the DTO enum by name. A method with no IdentMethod of
        // the same name is reported as null.
        EmmiCoreReporter.send(LogEvent.SDK_METHOD_CHOSEN, identMethod = IdentMethod.entries.firstOrNull { it.name == method.name })
        EmmiCoreReporter.flush()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The case is fetched again rather than taken from the arguments, so the module
                // receives the server's current state.
                val case = CoreEmmiService.loadCase(parameter.getParameter(arguments).caseId)
                if (method == IdentMethodDTO.VIDEO) {
                    val serviceInfo = CoreEmmiService.loadServiceInfo(case.caseId)
                    if (!serviceInfo.isInBusinessTime) {
                        // Outside business hours the dialog takes the place of the module start,
                        // and return@launch ends the coroutine here.
                        return@launch DialogFragmentCallcenterClosed.newInstance(CallcenterClosedData(null, serviceInfo))
                            .show(parentFragmentManager, DialogFragmentCallcenterClosed.TAG)
                    }
                }
                // A method missing from moduleActivities passes null, which StartActivity turns
                // into RESULT_METHOD_NOT_AVAILABLE.
                activity.startModule(moduleActivities[method]) { caseResponseExtra.putExtra(this, case) }
            } catch (e: CaseResponseMissingData) {
                // Caught before the generic handler, so the contact form appears instead of an
                // error screen.
                contactDataMissing(e.contactData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e)
                activity.showError((e as? CaseResponseError)?.resultCode ?: SdkResultCodes.RESULT_TECHNICAL_ERROR, e.getUserMessage())
            }
        }
    }
}
