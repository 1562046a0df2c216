/*
 * Binds the pi_form_choices_radio_item layout, which is a single RadioButton. There are no child
 * views to resolve, so the binding holds nothing but that root.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belviria.ident.internal_core.R;

public final class PiFormChoicesRadioItemBinding implements ViewBinding {
  /**
   * The only view held. getRoot returns it already typed as RadioButton.
   */
  @NonNull
  private final RadioButton rootView;

  private PiFormChoicesRadioItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFormChoicesRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFormChoicesRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_form_choices_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFormChoicesRadioItemBinding bind(@NonNull View rootView) {
    // The explicit null check is the only failure bind reports itself, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RadioButton and throws ClassCastException
    // otherwise.
    return new PiFormChoicesRadioItemBinding((RadioButton) rootView);
  }
}
