/*
 * Lists the ID card data held by the video manager as localized key and value rows, and rebuilds
 * the list whenever the call state changes or a user-data event arrives. The state chooses the
 * title and whether only the card number or the full set of fields appears. dualField and
 * resolveTimestamp turn raw fields into display text, and rows whose value ends up null are left
 * out.
 */
package de.belviria.ident.internal_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.belviria.ident.internal_video.NovomindEvent
import de.belviria.ident.internal_video.VideoState
import de.belviria.ident.internal_video.databinding.PiFragmentVerifyUserDataBinding
import de.belviria.ident.internal_video.databinding.PiFragmentVerifyUserDataItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

/** The ID card data the agent read, for the user to verify: the number alone, or all of it. */
internal class VerifyUserDataFragment : BaseVideoFragment() {
    private lateinit var binding: PiFragmentVerifyUserDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentVerifyUserDataBinding.inflate(inflater, container, false)
        // Both observers are bound to the view lifecycle and just rerun show(), which reads the
        // latest values itself instead of using the delivered one.
        videoManager.currentState.observe(viewLifecycleOwner) { show() }
        videoManager.events.observe(viewLifecycleOwner) { if (it is NovomindEvent.WorkflowUserData) show() }
        return binding.root
    }

    private fun show() {
        val state = videoManager.currentState.value
        val data = videoManager.userData?.userData
        // The title key follows the state name: GRAB_IDCARD_NUMBER gives
        // video_verify_grab_idcard_number, and with no state the suffix becomes the text null.
        binding.idCardDataTitle.text = text("video_verify_" + state?.name?.lowercase())
        val rows = if (state == VideoState.GRAB_IDCARD_NUMBER) {
            listOf("video_data_id_card_number" to data?.idCardNumber)
        } else listOf(
            "video_data_name" to dualField(data?.firstName, data?.lastName),
            "video_data_birth_date" to resolveTimestamp(data?.birthDate),
            "video_data_birth_place" to data?.birthPlace,
            "video_data_nationality" to data?.nationality,
            "video_data_street" to dualField(data?.street, data?.houseNumber),
            "video_data_city" to dualField(data?.zipCode, data?.city),
            "video_data_id_card_number" to data?.idCardNumber,
            "video_data_date_of_issue" to resolveTimestamp(data?.dateOfIssue),
            "video_data_date_of_expiry" to resolveTimestamp(data?.dateOfExpiry),
        )
        // Cleared first because show() runs many times; without this, rows would pile up.
        binding.idCardDataItemContainer.removeAllViews()
        rows.filter { it.second != null }.forEach { (key, value) ->
            val item = PiFragmentVerifyUserDataItemBinding.inflate(layoutInflater, binding.idCardDataItemContainer, true)
            item.key.text = text(key)
            item.value.setCurrentText(value)
        }
    }
}

internal fun dualField(first: String?, second: String?): String? {
    // Returns null only when both parts are missing; otherwise the parts are joined by one space,
    // so ("12345", null) gives "12345 " with a trailing space.
    return if (first == null && second == null) null else "${first ?: ""} ${second ?: ""}"
}

internal fun resolveTimestamp(timeStamp: String?): String? {
    if(timeStamp.isNullOrEmpty()){
        return null
    }
    return timeStamp.toLong().let {  //This throws a NumberFormatException if the string doesn't just contain a Number
        if(it == 0L){ //a timestamp of 0 means no date is set, so no date is returned (null).
            null
        } else {
        val df = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
        // The Long is read as epoch milliseconds in the device's default time zone; in UTC,
        // 86400000 gives 02.01.1970.
        df.format(it)
        }
    }
}
