/*
 * Binds the pi_separator layout, a FrameLayout holding a single view with id pi_separator. inflate
 * inflates the layout and passes it to bind, which needs just one lookup and so checks it
 * directly, without a labelled block.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.R;

public final class PiSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View piSeparator;

  private PiSeparatorBinding(@NonNull FrameLayout rootView, @NonNull View piSeparator) {
    this.rootView = rootView;
    this.piSeparator = piSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiSeparatorBinding bind(@NonNull View rootView) {
    int id = R.id.pi_separator;
    View piSeparator = ViewBindings.findChildViewById(rootView, id);
    // A missing separator ends binding with a NullPointerException naming the resource, so a
    // returned binding never holds null.
    if (piSeparator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; any other root type makes this cast throw
    // ClassCastException.
    return new PiSeparatorBinding((FrameLayout) rootView, piSeparator);
  }
}
