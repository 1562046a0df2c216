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
        val b = PiFragmentEidEnterPinBinding.inflate(inflater, parentView, false)
        b.pinTitle.text = title
        b.pinDescription.text = description
        b.pinDigits.text = text("eid_pin_digits").format(pinLength)
        b.attemptsLeft.text = attemptsLeft?.let { text("eid_pin_attempts_left").format(it) }
        b.attemptsLeft.shown(attemptsLeft != null)
        b.pinHelp.text = help?.first
        b.pinHelp.shown(help != null)
        b.pinHelp.setOnClickListener { help?.second?.invoke() }
        b.pinInput.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        b.canInput.filters = arrayOf(InputFilter.LengthFilter(CAN_LENGTH))
        b.canInputLayout.shown(withCan)
        b.canInputLayout.hint = text("eid_can_hint")
        b.canInputLayout.error = canError
        b.btnContinue.text = text("eid_pin_continue")

        fun complete() = b.pinInput.length() == pinLength && (!withCan || b.canInput.length() == CAN_LENGTH)
        fun target(): EditText = if (withCan && b.canInput.length() < CAN_LENGTH) b.canInput else b.pinInput
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                b.btnContinue.isEnabled = complete()
            }
        }
        b.pinInput.addTextChangedListener(watcher)
        b.canInput.addTextChangedListener(watcher)
        b.btnContinue.isEnabled = false
        listOf(b.keypadNumber0, b.keypadNumber1, b.keypadNumber2, b.keypadNumber3, b.keypadNumber4,
            b.keypadNumber5, b.keypadNumber6, b.keypadNumber7, b.keypadNumber8, b.keypadNumber9).forEachIndexed { digit, key ->
            key.setOnClickListener { target().append(digit.toString()) }
        }
        b.keypadBackspace.setOnClickListener {
            val field = if (b.pinInput.length() > 0 || !withCan) b.pinInput else b.canInput
            field.text?.let { if (it.isNotEmpty()) it.delete(it.length - 1, it.length) }
        }
        b.keypadClear.setOnClickListener {
            b.pinInput.text?.clear()
            b.canInput.text?.clear()
        }
        b.btnContinue.setOnClickListener {
            val error = onEntered(b.pinInput.text.toString(), if (withCan) b.canInput.text.toString() else null)
            if (error != null) b.pinInput.text?.clear()
            b.pinInput.error = error
        }
        if (wrongPin != null && !dialogShown) {
            dialogShown = true
            val dialog = PiEidWrongPinDialogBinding.inflate(inflater)
            dialog.eidPinFirstTitle.text = text("eid_wrong_pin_title")
            dialog.pinDescription.text = text("eid_wrong_pin_description").format(attemptsLeft ?: 0)
            dialog.pinInputDisplay.setText(wrongPin)
            AlertDialog.Builder(parentFragment.requireContext()).setView(dialog.root)
                .setPositiveButton(text("eid_ok"), null).show()
        }
        return b.root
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
