/*
 * Binds the pi_form_text layout, which consists of a TextInputLayout root. There are no child
 * lookups: the public field is the root view itself, reached by a cast.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_core.R;

public final class PiFormTextBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * The same object as rootView. The field exists only so callers can use a field name instead of
   * getRoot().
   */
  @NonNull
  public final TextInputLayout piFormTextField;

  private PiFormTextBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout piFormTextField) {
    this.rootView = rootView;
    this.piFormTextField = piFormTextField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFormTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFormTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_form_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFormTextBinding bind(@NonNull View rootView) {
    // A null root fails fast here with the message "rootView". Apart from the cast below, nothing
    // else in bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextInputLayout piFormTextField = (TextInputLayout) rootView;

    return new PiFormTextBinding((TextInputLayout) rootView, piFormTextField);
  }
}
