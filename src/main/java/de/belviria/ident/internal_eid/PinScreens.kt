package de.belviria.ident.internal_eid

import android.app.AlertDialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_eid.databinding.PiEidWrongPinDialogBinding
import de.belviria.ident.internal_eid.databinding.PiFragmentEidEnterPinBinding

internal const val PIN_LENGTH = 6
internal const val TRANSPORT_PIN_LENGTH = 5
internal const val CAN_LENGTH = 6

/**
 * A PIN (and, [withCan], CAN) entry with the keypad: the digits fill the CAN first, then the PIN.
 * Continue hands both on to [onEntered], which answers an error to show on the PIN, or null.
 * [wrongPin]: the PIN entered before was wrong (a dialog tells so, with the attempts left).
 */
internal class PinScreen(
    private val title: String,
    private val description: String,
    private val pinLength: Int,
    private val withCan: Boolean = false,
    private val attemptsLeft: Int? = null,
    private val wrongPin: String? = null,
    private val canError: String? = null,
    private val help: Pair<String, () -> Unit>? = null,
    private val onEntered: (pin: String, can: String?) -> String?,
) : EidScreen {

    private var dialogShown = false

    override fun inflate(inflater: LayoutInflater, parentView: ViewGroup, parentFragment: Fragment): View {
        val binding = PiFragmentEidEnterPinBinding.inflate(inflater, parentView, false)
        binding.pinTitle.text = title
        binding.pinDescription.text = description
        binding.pinDigits.text = text("eid_pin_digits").format(pinLength)
        binding.attemptsLeft.text = attemptsLeft?.let { text("eid_pin_attempts_left").format(it) }
        binding.attemptsLeft.shown(attemptsLeft != null)
        binding.pinHelp.text = help?.first
        binding.pinHelp.shown(help != null)
        binding.pinHelp.setOnClickListener { help?.second?.invoke() }
        binding.pinInput.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        binding.canInput.filters = arrayOf(InputFilter.LengthFilter(CAN_LENGTH))
        binding.canInputLayout.shown(withCan)
        binding.canInputLayout.hint = text("eid_can_hint")
        binding.canInputLayout.error = canError
        binding.btnContinue.text = text("eid_pin_continue")

        fun complete() = binding.pinInput.length() == pinLength && (!withCan || binding.canInput.length() == CAN_LENGTH)
        fun target(): EditText = if (withCan && binding.canInput.length() < CAN_LENGTH) binding.canInput else binding.pinInput
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                binding.btnContinue.isEnabled = complete()
            }
        }
        binding.pinInput.addTextChangedListener(watcher)
        binding.canInput.addTextChangedListener(watcher)
        binding.btnContinue.isEnabled = false
        listOf(binding.keypadNumber0, binding.keypadNumber1, binding.keypadNumber2, binding.keypadNumber3, binding.keypadNumber4,
            binding.keypadNumber5, binding.keypadNumber6, binding.keypadNumber7, binding.keypadNumber8, binding.keypadNumber9).forEachIndexed { digit, key ->
            key.setOnClickListener { target().append(digit.toString()) }
        }
        binding.keypadBackspace.setOnClickListener {
            val field = if (binding.pinInput.length() > 0 || !withCan) binding.pinInput else binding.canInput
            field.text?.let { if (it.isNotEmpty()) it.delete(it.length - 1, it.length) }
        }
        binding.keypadClear.setOnClickListener {
            binding.pinInput.text?.clear()
            binding.canInput.text?.clear()
        }
        binding.btnContinue.setOnClickListener {
            val error = onEntered(binding.pinInput.text.toString(), if (withCan) binding.canInput.text.toString() else null)
            if (error != null) binding.pinInput.text?.clear()
            binding.pinInput.error = error
        }
        if (wrongPin != null && !dialogShown) {
            dialogShown = true
            val dialogBinding = PiEidWrongPinDialogBinding.inflate(inflater)
            dialogBinding.eidPinFirstTitle.text = text("eid_wrong_pin_title")
            dialogBinding.pinDescription.text = text("eid_wrong_pin_description").format(attemptsLeft ?: 0)
            dialogBinding.pinInputDisplay.setText(wrongPin)
            AlertDialog.Builder(parentFragment.requireContext()).setView(dialogBinding.root)
                .setPositiveButton(text("eid_ok"), null).show()
        }
        return binding.root
    }
}

/**
 * The PIN the client asks for: the 6-digit PIN, or in the PIN change the 5-digit transport PIN; with
 * the CAN where the card wants it. The link switches to the other PIN.
 */
internal fun PinEntryScreen(manager: EidManager, withCan: Boolean, wrongPin: String? = null, canError: String? = null): EidScreen {
    val pinChange = manager.inPinChangeMode
    val prefix = if (pinChange) "eid_transport_pin" else "eid_pin"
    return PinScreen(
        title = text("${prefix}_title"),
        description = text(if (withCan) "${prefix}_can_description" else "${prefix}_description"),
        pinLength = if (pinChange) TRANSPORT_PIN_LENGTH else PIN_LENGTH,
        withCan = withCan,
        attemptsLeft = manager.card?.retryCounter,
        wrongPin = wrongPin,
        canError = canError,
        help = text("${prefix}_other_length") to (if (pinChange) RestartProcessAction(manager) else ({ manager.restartProcess(true, true) })),
    ) { pin, can ->
        when {
            withCan && can != null -> manager.launchPinCanEnteredScan(pinChange, pin, can)
            pinChange -> manager.setScreen(EnterNewPinScreen(pin, null, RepeatNewPinCallback(manager)))
            else -> manager.launchPinEnteredScan(pin)
        }
        null
    }
}

/** The PIN change: the new 6-digit PIN, then its repetition. */
@Suppress("FunctionName")
internal fun EnterNewPinScreen(transportPin: String, can: String?, callback: (String, String, String?) -> Unit): EidScreen =
    PinScreen(text("eid_new_pin_title"), text("eid_new_pin_description"), PIN_LENGTH) { newPin, _ ->
        callback(transportPin, newPin, can)
        null
    }

@Suppress("FunctionName")
internal fun RepeatNewPinScreen(transportPin: String, newPin: String, can: String?, callback: (String, String, String?) -> Unit): EidScreen =
    PinScreen(text("eid_repeat_pin_title"), text("eid_repeat_pin_description"), PIN_LENGTH) { repeated, _ ->
        if (repeated == newPin) callback(transportPin, newPin, can)
        text("eid_err_pin_mismatch").takeIf { repeated != newPin }
    }
