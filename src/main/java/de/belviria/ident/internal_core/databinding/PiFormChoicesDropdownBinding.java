/*
 * Binds the pi_form_choices_dropdown layout, whose root is a TextInputLayout holding an
 * AutoCompleteTextView. bind needs only one child lookup, because the second public field is the
 * root view itself. Both inflate overloads end in bind.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_core.R;

public final class PiFormChoicesDropdownBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView piFormChoicesAutocomplete;

  /**
   * This holds the same object as rootView, so getRoot() and piFormChoicesField are
   * interchangeable.
   */
  @NonNull
  public final TextInputLayout piFormChoicesField;

  private PiFormChoicesDropdownBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView piFormChoicesAutocomplete,
      @NonNull TextInputLayout piFormChoicesField) {
    this.rootView = rootView;
    this.piFormChoicesAutocomplete = piFormChoicesAutocomplete;
    this.piFormChoicesField = piFormChoicesField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFormChoicesDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFormChoicesDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_form_choices_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFormChoicesDropdownBinding bind(@NonNull View rootView) {
    int id;
    // Only the autocomplete child is searched for, so a failure here always reports
    // pi_form_choices_autocomplete.
    missingId: {
      id = R.id.pi_form_choices_autocomplete;
      AutoCompleteTextView piFormChoicesAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (piFormChoicesAutocomplete == null) {
        break missingId;
      }

      // The root is reused by cast instead of being looked up among its children. The cast throws
      // ClassCastException if the root is not a TextInputLayout.
      TextInputLayout piFormChoicesField = (TextInputLayout) rootView;

      return new PiFormChoicesDropdownBinding((TextInputLayout) rootView, piFormChoicesAutocomplete,
          piFormChoicesField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
