/*
 * Gives typed access to the three text views of the pi_pin_help_bottom_sheet layout, labelled can,
 * forgot pin and pin. The inflate overloads build the tree and pass its root to bind. bind finds
 * each text view by ID and stores them with the root in a holder whose fields never change. A
 * missing child ends binding with a NullPointerException naming its resource.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_eid.R;

public final class PiPinHelpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pinHelpCan;

  @NonNull
  public final TextView pinHelpForgotPin;

  @NonNull
  public final TextView pinHelpPin;

  private PiPinHelpBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView pinHelpCan,
      @NonNull TextView pinHelpForgotPin, @NonNull TextView pinHelpPin) {
    this.rootView = rootView;
    this.pinHelpCan = pinHelpCan;
    this.pinHelpForgotPin = pinHelpForgotPin;
    this.pinHelpPin = pinHelpPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiPinHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiPinHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pi_pin_help_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiPinHelpBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // Lookups run in the order pin_help_can, pin_help_forgot_pin, pin_help_pin. If pin_help_can
    // and pin_help_pin are both absent, pin_help_can is reported.
    missingId: {
      id = R.id.pin_help_can;
      TextView pinHelpCan = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpCan == null) {
        break missingId;
      }

      id = R.id.pin_help_forgot_pin;
      TextView pinHelpForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpForgotPin == null) {
        break missingId;
      }

      id = R.id.pin_help_pin;
      TextView pinHelpPin = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpPin == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even when
      // all three children exist.
      return new PiPinHelpBottomSheetBinding((LinearLayout) rootView, pinHelpCan, pinHelpForgotPin,
          pinHelpPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
