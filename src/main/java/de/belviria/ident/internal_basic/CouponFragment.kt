/*
 * Shows the branch coupon for a case that arrives in the arguments as a moshi serialized
 * CaseResponseDTO. On view creation it fills the labels and the case id, then loads the coupon
 * from the middleware and hands a successful result to OfflineData. When the connection is lost it
 * falls back to a kept coupon; otherwise it shows the error message. The method selection button
 * ends the SDK as cancelled.
 */
package de.belviria.ident.internal_basic

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_basic.databinding.PiCouponContentBinding
import de.belviria.ident.internal_basic.databinding.PiCouponFragmentBinding
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.rest.CaseResponseDTO
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.CouponDTO
import de.belviria.ident.internal_core.rest.GeneralError
import de.belviria.ident.internal_core.rest.getUserMessage
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.OfflineData
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The branch coupon of the case ([CaseResponseDTO.modules] basicIdent): loaded from the middleware
 * and kept ([OfflineData]); when the middleware can't be reached, the coupon kept for the case.
 */
internal class CouponFragment : Fragment() {

    companion object {
        private const val DATA = "case_response"
        /**
         * newInstance writes the case and onCreateView reads it, both through this one parameter
         * and key.
         */
        private val parameter = BundleParameter.moshi<CaseResponseDTO>(moshi, DATA)

        fun newInstance(case: CaseResponseDTO) =
            CouponFragment().apply { arguments = Bundle().also { parameter.putParameter(it, case) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val case = parameter.getParameter(arguments)
        val binding = PiCouponFragmentBinding.inflate(inflater, container, false)
        binding.title.text = case.modules.basicIdent?.title
        binding.subtitle.text = case.modules.basicIdent?.description
        binding.piMethodSelectionButton.methodSelectionButton.text = LocalizedStrings.getString("coupon_button_method_selection")
        binding.piMethodSelectionButton.methodSelectionButton.setOnClickListener {
            (requireActivity() as BaseIdentActivity).finishSdk(SdkResultCodes.RESULT_CANCELLED) // StartActivity shows method selection
        }
        val content = binding.piCouponContent
        content.labelCaseId.text = LocalizedStrings.getString("coupon_label_case_id")
        content.labelReferenceNumber.text = LocalizedStrings.getString("coupon_label_reference_number")
        content.labelBillingNumber.text = LocalizedStrings.getString("coupon_label_billing_number")
        content.caseId.text = case.caseId
        // Coupon and error stay hidden until the load below ends.
        content.couponContent.visibility = View.GONE
        content.errorText.visibility = View.GONE
        // The launch is tied to the view's lifecycle, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val coupon = try {
                // Only a successfully loaded coupon is passed to OfflineData.keep.
                CoreEmmiService.loadCoupon(case.caseId).also { OfflineData.keep(requireContext(), case, it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen is not treated as a failed
                // load that shows the error.
                throw e
            } catch (e: Exception) {
                log(e)
                // The kept coupon is used only for a GeneralError of type NO_CONNECTION. Any other
                // failure yields null even if a coupon was kept.
                val kept = OfflineData.coupon(requireContext(), case.caseId)
                    .takeIf { e is GeneralError && e.type == GeneralError.Type.NO_CONNECTION }
                // The error text is set only when no coupon can be shown; it becomes visible
                // below.
                if (kept == null) content.errorText.text = e.getUserMessage()
                kept
            }
            content.loadingIndicator.visibility = View.GONE
            if (coupon == null) content.errorText.visibility = View.VISIBLE else content.show(coupon)
        }
        return binding.root
    }

    private fun PiCouponContentBinding.show(coupon: CouponDTO) {
        couponTitle.text = coupon.title
        couponSubtitle.text = coupon.description
        referenceNumber.text = coupon.referenceId
        billingNumber.text = coupon.accountingNumber
        couponFooter.text = coupon.footer
        // image() is null when there is no data or the mime type does not start with image/, and
        // the image view is then hidden.
        val image = coupon.image()
        couponImage.setImageBitmap(image)
        couponImage.visibility = if (image == null) View.GONE else View.VISIBLE
        couponContent.visibility = View.VISIBLE
    }

    /** The coupon's image, where [CouponDTO.mimeType] names one. */
    private fun CouponDTO.image(): Bitmap? = base64ImageData?.takeIf { mimeType?.startsWith("image/") == true }
        ?.let { Base64.decode(it, Base64.DEFAULT) }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
