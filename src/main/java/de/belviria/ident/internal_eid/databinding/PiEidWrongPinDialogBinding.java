/*
 * Inflates the pi_eid_wrong_pin_dialog layout and binds its title, its description and its PIN
 * input field, the input typed as NoImeTextInputEditText. bind resolves the three ids under the
 * root in the order title, description, input, and returns a holder only when all three are
 * present. The first missing id stops the lookup and is named in a NullPointerException.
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
import de.belviria.ident.internal_eid.util.NoImeTextInputEditText;

public final class PiEidWrongPinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eidPinFirstTitle;

  @NonNull
  public final TextView pinDescription;

  /**
   * Typed as NoImeTextInputEditText, so the layout entry for pin_input_display must be that class;
   * a different view class there makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final NoImeTextInputEditText pinInputDisplay;

  private PiEidWrongPinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eidPinFirstTitle, @NonNull TextView pinDescription,
      @NonNull NoImeTextInputEditText pinInputDisplay) {
    this.rootView = rootView;
    this.eidPinFirstTitle = eidPinFirstTitle;
    this.pinDescription = pinDescription;
    this.pinInputDisplay = pinInputDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiEidWrongPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiEidWrongPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. With attachToParent true the root
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.pi_eid_wrong_pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiEidWrongPinDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eid_pin_first_title;
      TextView eidPinFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (eidPinFirstTitle == null) {
        break missingId;
      }

      id = R.id.pin_description;
      TextView pinDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.pin_input_display;
      NoImeTextInputEditText pinInputDisplay = ViewBindings.findChildViewById(rootView, id);
      if (pinInputDisplay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new PiEidWrongPinDialogBinding((LinearLayout) rootView, eidPinFirstTitle,
          pinDescription, pinInputDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
