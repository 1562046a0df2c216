/*
 * Binds the pi_form_choices_dropdown_item layout, which is a single TextView with no children. The
 * binding's only public field is that root view.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belviria.ident.internal_core.R;

public final class PiFormChoicesDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final TextView piFormChoicesField;

  private PiFormChoicesDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView piFormChoicesField) {
    this.rootView = rootView;
    this.piFormChoicesField = piFormChoicesField;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFormChoicesDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFormChoicesDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_form_choices_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFormChoicesDropdownItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is "rootView". No
    // child lookup can fail here, so this is bind's only explicit error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView piFormChoicesField = (TextView) rootView;

    return new PiFormChoicesDropdownItemBinding((TextView) rootView, piFormChoicesField);
  }
}
