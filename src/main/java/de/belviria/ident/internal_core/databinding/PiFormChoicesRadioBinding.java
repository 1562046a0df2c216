/*
 * Binds the pi_form_choices_radio layout, whose root is a TextInputLayout holding a TextView and a
 * RadioGroup. bind looks up those two children by id. The middle field is the root itself, so it
 * needs no lookup and cannot be reported missing. Both inflate overloads finish in bind.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_core.R;

public final class PiFormChoicesRadioBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextView piFormChoicesDisplay;

  /**
   * Points at the same object as rootView.
   */
  @NonNull
  public final TextInputLayout piFormChoicesField;

  @NonNull
  public final RadioGroup piFormChoicesRadioGroup;

  private PiFormChoicesRadioBinding(@NonNull TextInputLayout rootView,
      @NonNull TextView piFormChoicesDisplay, @NonNull TextInputLayout piFormChoicesField,
      @NonNull RadioGroup piFormChoicesRadioGroup) {
    this.rootView = rootView;
    this.piFormChoicesDisplay = piFormChoicesDisplay;
    this.piFormChoicesField = piFormChoicesField;
    this.piFormChoicesRadioGroup = piFormChoicesRadioGroup;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFormChoicesRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFormChoicesRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_form_choices_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFormChoicesRadioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The display TextView is checked first. If both children are absent, the exception names
    // piFormChoicesDisplay.
    missingId: {
      id = R.id.piFormChoicesDisplay;
      TextView piFormChoicesDisplay = ViewBindings.findChildViewById(rootView, id);
      if (piFormChoicesDisplay == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, so a layout whose root is not a
      // TextInputLayout fails here with ClassCastException before the radio group is looked up.
      TextInputLayout piFormChoicesField = (TextInputLayout) rootView;

      // Only runs once the display view has been found. A failure here reports
      // piFormChoicesRadioGroup.
      id = R.id.piFormChoicesRadioGroup;
      RadioGroup piFormChoicesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (piFormChoicesRadioGroup == null) {
        break missingId;
      }

      return new PiFormChoicesRadioBinding((TextInputLayout) rootView, piFormChoicesDisplay,
          piFormChoicesField, piFormChoicesRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
