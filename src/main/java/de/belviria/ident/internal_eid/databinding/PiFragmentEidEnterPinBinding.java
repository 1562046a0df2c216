/*
 * Binds the views of the pi_fragment_eid_enter_pin layout to typed final fields so callers can
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind. Both routes end in bind, which
 * looks up each required child by id and only then calls the private constructor. The object keeps
 * fixed references and no other state, so its fields stay valid for as long as the inflated view
 * tree is kept.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_eid.R;
import de.belviria.ident.internal_eid.util.NoImeTextInputEditText;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout root
 * through getRoot.
 */
public final class PiFragmentEidEnterPinBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind casts the passed root to this type, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attemptsLeft;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * canInput and pinInput share the NoImeTextInputEditText type, while canInputLayout below is the
   * TextInputLayout found under its own separate id.
   */
  @NonNull
  public final NoImeTextInputEditText canInput;

  @NonNull
  public final TextInputLayout canInputLayout;

  @NonNull
  public final ImageButton keypadBackspace;

  @NonNull
  public final ImageButton keypadClear;

  /**
   * Each digit key has its own field bound to its own keypad_number id; with keypadBackspace and
   * keypadClear that makes twelve keypad buttons.
   */
  @NonNull
  public final ImageButton keypadNumber0;

  @NonNull
  public final ImageButton keypadNumber1;

  @NonNull
  public final ImageButton keypadNumber2;

  @NonNull
  public final ImageButton keypadNumber3;

  @NonNull
  public final ImageButton keypadNumber4;

  @NonNull
  public final ImageButton keypadNumber5;

  @NonNull
  public final ImageButton keypadNumber6;

  @NonNull
  public final ImageButton keypadNumber7;

  @NonNull
  public final ImageButton keypadNumber8;

  @NonNull
  public final ImageButton keypadNumber9;

  @NonNull
  public final TextView pinDescription;

  @NonNull
  public final TextView pinDigits;

  @NonNull
  public final TextView pinHelp;

  @NonNull
  public final NoImeTextInputEditText pinInput;

  @NonNull
  public final TextView pinTitle;

  /**
   * Private so every instance comes from bind, which has checked each argument for null before
   * construction.
   */
  private PiFragmentEidEnterPinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attemptsLeft, @NonNull MaterialButton btnContinue,
      @NonNull NoImeTextInputEditText canInput, @NonNull TextInputLayout canInputLayout,
      @NonNull ImageButton keypadBackspace, @NonNull ImageButton keypadClear,
      @NonNull ImageButton keypadNumber0, @NonNull ImageButton keypadNumber1,
      @NonNull ImageButton keypadNumber2, @NonNull ImageButton keypadNumber3,
      @NonNull ImageButton keypadNumber4, @NonNull ImageButton keypadNumber5,
      @NonNull ImageButton keypadNumber6, @NonNull ImageButton keypadNumber7,
      @NonNull ImageButton keypadNumber8, @NonNull ImageButton keypadNumber9,
      @NonNull TextView pinDescription, @NonNull TextView pinDigits, @NonNull TextView pinHelp,
      @NonNull NoImeTextInputEditText pinInput, @NonNull TextView pinTitle) {
    this.rootView = rootView;
    this.attemptsLeft = attemptsLeft;
    this.btnContinue = btnContinue;
    this.canInput = canInput;
    this.canInputLayout = canInputLayout;
    this.keypadBackspace = keypadBackspace;
    this.keypadClear = keypadClear;
    this.keypadNumber0 = keypadNumber0;
    this.keypadNumber1 = keypadNumber1;
    this.keypadNumber2 = keypadNumber2;
    this.keypadNumber3 = keypadNumber3;
    this.keypadNumber4 = keypadNumber4;
    this.keypadNumber5 = keypadNumber5;
    this.keypadNumber6 = keypadNumber6;
    this.keypadNumber7 = keypadNumber7;
    this.keypadNumber8 = keypadNumber8;
    this.keypadNumber9 = keypadNumber9;
    this.pinDescription = pinDescription;
    this.pinDigits = pinDigits;
    this.pinHelp = pinHelp;
    this.pinInput = pinInput;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind; the narrower return type spares
    // callers a cast.
    return rootView;
  }

  @NonNull
  public static PiFragmentEidEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters that fit it, while false keeps
    // the root detached. With true the inflater would return the parent instead of this layout's
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.pi_fragment_eid_enter_pin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidEnterPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the error report below. Reaching the return means all twenty-one child
    // views were found.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id of the view that was
      // not found. For example, if attempts_left and btn_continue resolve but can_input does not,
      // id is R.id.can_input when the block is left.
      id = R.id.attempts_left;
      TextView attemptsLeft = ViewBindings.findChildViewById(rootView, id);
      if (attemptsLeft == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.can_input;
      NoImeTextInputEditText canInput = ViewBindings.findChildViewById(rootView, id);
      if (canInput == null) {
        break missingId;
      }

      id = R.id.can_input_layout;
      TextInputLayout canInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (canInputLayout == null) {
        break missingId;
      }

      id = R.id.keypad_backspace;
      ImageButton keypadBackspace = ViewBindings.findChildViewById(rootView, id);
      if (keypadBackspace == null) {
        break missingId;
      }

      id = R.id.keypad_clear;
      ImageButton keypadClear = ViewBindings.findChildViewById(rootView, id);
      if (keypadClear == null) {
        break missingId;
      }

      id = R.id.keypad_number_0;
      ImageButton keypadNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber0 == null) {
        break missingId;
      }

      id = R.id.keypad_number_1;
      ImageButton keypadNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber1 == null) {
        break missingId;
      }

      id = R.id.keypad_number_2;
      ImageButton keypadNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber2 == null) {
        break missingId;
      }

      id = R.id.keypad_number_3;
      ImageButton keypadNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber3 == null) {
        break missingId;
      }

      id = R.id.keypad_number_4;
      ImageButton keypadNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber4 == null) {
        break missingId;
      }

      id = R.id.keypad_number_5;
      ImageButton keypadNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber5 == null) {
        break missingId;
      }

      id = R.id.keypad_number_6;
      ImageButton keypadNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber6 == null) {
        break missingId;
      }

      id = R.id.keypad_number_7;
      ImageButton keypadNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber7 == null) {
        break missingId;
      }

      id = R.id.keypad_number_8;
      ImageButton keypadNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber8 == null) {
        break missingId;
      }

      id = R.id.keypad_number_9;
      ImageButton keypadNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (keypadNumber9 == null) {
        break missingId;
      }

      id = R.id.pin_description;
      TextView pinDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.pin_digits;
      TextView pinDigits = ViewBindings.findChildViewById(rootView, id);
      if (pinDigits == null) {
        break missingId;
      }

      id = R.id.pin_help;
      TextView pinHelp = ViewBindings.findChildViewById(rootView, id);
      if (pinHelp == null) {
        break missingId;
      }

      id = R.id.pin_input;
      NoImeTextInputEditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // every child was found.
      return new PiFragmentEidEnterPinBinding((LinearLayout) rootView, attemptsLeft, btnContinue,
          canInput, canInputLayout, keypadBackspace, keypadClear, keypadNumber0, keypadNumber1,
          keypadNumber2, keypadNumber3, keypadNumber4, keypadNumber5, keypadNumber6, keypadNumber7,
          keypadNumber8, keypadNumber9, pinDescription, pinDigits, pinHelp, pinInput, pinTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as the layout does. Only the first missing view is reported, because the block
    // stops there.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception here rather than as a null field, which is what lets
    // every public field be @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
