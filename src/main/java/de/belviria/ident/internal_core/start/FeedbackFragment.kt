/*
 * Fills the feedback screen from the CustomerFeedbackDTO in the arguments and builds a five-step
 * rating bar. It tracks the tapped step in rating and on send posts a CustomerFeedbackResultDTO
 * carrying the case id from the hosting BaseIdentActivity. The send button is enabled only by a
 * tap on a step, so the button never sends a rating of 0. Sending, failing to send and skipping
 * all end in finishSdk with RESULT_OK.
 */
package de.belviria.ident.internal_core.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.databinding.PiFeedbackFragmentBinding
import de.belviria.ident.internal_core.databinding.PiFeedbackRatingBarItemBinding
import de.belviria.ident.internal_core.rest.CoreEmmiService
import de.belviria.ident.internal_core.rest.CustomerFeedbackDTO
import de.belviria.ident.internal_core.rest.CustomerFeedbackResultDTO
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The customer feedback after a successful identification ([CustomerFeedbackDTO]): a rating and a
 * comment go to the middleware; sent or skipped, the module ends with RESULT_OK.
 */
internal class FeedbackFragment : Fragment() {

    companion object {
        private const val MAX_RATING = 5
        private val parameter = BundleParameter.moshi<CustomerFeedbackDTO>(moshi, "customer_feedback")

        fun newInstance(feedback: CustomerFeedbackDTO) =
            FeedbackFragment().apply { arguments = Bundle().also { parameter.putParameter(it, feedback) } }
    }

    /**
     * A value of 0 means no step has been tapped. Tapping item i sets i + 1, so items 0..4 give
     * ratings 1..5.
     */
    private var rating = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFeedbackFragmentBinding.inflate(inflater, container, false)
        val feedback = parameter.getParameter(arguments)
        // The host must be a BaseIdentActivity, because it supplies the case id for the result and
        // finishSdk for both buttons.
        val activity = requireActivity() as BaseIdentActivity
        binding.textFeedbackDescription.text = feedback.description
        binding.tvCaption.text = feedback.commentHeader
        binding.commentsTextfield.hint = feedback.commentHint
        binding.tvLeftBubbleText.text = "1"
        binding.tvRightBubbleText.text = "$MAX_RATING"
        // Each item is inflated attached to ratingBar, so they appear in order 1..MAX_RATING,
        // labelled with their value.
        val items = (1..MAX_RATING).map { value ->
            PiFeedbackRatingBarItemBinding.inflate(inflater, binding.ratingBar, true).apply { marker.text = "$value" }
        }
        items.forEachIndexed { index, item ->
            item.root.setOnClickListener {
                rating = index + 1
                // Only the tapped item's highlights are shown. The others become INVISIBLE rather
                // than GONE, so the bar keeps its layout.
                items.forEachIndexed { i, other ->
                    other.highlightTop.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
                    other.highlightBottom.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
                }
                binding.sendFeedbackBtn.isEnabled = true
            }
            item.highlightTop.visibility = View.INVISIBLE
            item.highlightBottom.visibility = View.INVISIBLE
        }
        // The DTO's button text is used when present. The localized default applies only when
        // continueButton or its text is null.
        binding.sendFeedbackBtn.text = feedback.continueButton?.text ?: LocalizedStrings.getString("feedback_send")
        binding.sendFeedbackBtn.isEnabled = false
        binding.sendFeedbackBtn.setOnClickListener {
            // Disabled first so a second tap cannot send twice. It is never enabled again, because
            // the activity finishes afterwards.
            binding.sendFeedbackBtn.isEnabled = false
            // An empty comment field gives an empty string, not null.
            val result = CustomerFeedbackResultDTO(rating, binding.commentEdittext.text?.toString().orEmpty(), null, activity.caseResponse.caseId)
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    CoreEmmiService.sendCustomerFeedback(result)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    log(e) // the identification has succeeded all the same
                }
                // Reached after success and after any non-cancellation failure alike. A cancelled
                // scope skips it.
                activity.finishSdk(SdkResultCodes.RESULT_OK)
            }
        }
        binding.ignoreFeedbackBtn.text = LocalizedStrings.getString("feedback_skip")
        binding.ignoreFeedbackBtn.setOnClickListener { activity.finishSdk(SdkResultCodes.RESULT_OK) }
        return binding.root
    }
}
