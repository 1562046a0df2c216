/*
 * Inflates or wraps the layout holding a single method-selection button and exposes that button
 * through a typed field. inflate delegates to bind, which needs the button below a FrameLayout
 * root and throws NullPointerException naming the ID if it is not there.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_basic.R;

public final class PiMethodSelectionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton methodSelectionButton;

  private PiMethodSelectionButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton methodSelectionButton) {
    this.rootView = rootView;
    this.methodSelectionButton = methodSelectionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiMethodSelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiMethodSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_method_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiMethodSelectionButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // On a missing button the break skips the constructor and leaves id set to the button's ID for
    // the error message below.
    missingId: {
      id = R.id.method_selection_button;
      MaterialButton methodSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (methodSelectionButton == null) {
        break missingId;
      }

      return new PiMethodSelectionButtonBinding((FrameLayout) rootView, methodSelectionButton);
    }
    // getResourceName turns the numeric ID into its qualified name of the form package:type/entry,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
