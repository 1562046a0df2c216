/*
 * Binds the pi_methodselection_activity layout, a FrameLayout root with one required FrameLayout
 * child, pi_content. inflate builds the tree, and bind finds the child or throws a
 * NullPointerException naming its ID.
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

public final class PiMethodselectionActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout piContent;

  private PiMethodselectionActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout piContent) {
    this.rootView = rootView;
    this.piContent = piContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiMethodselectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiMethodselectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pi_methodselection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiMethodselectionActivityBinding bind(@NonNull View rootView) {
    // With a single child no labeled block is needed; a missing pi_content throws at once.
    int id = R.id.pi_content;
    FrameLayout piContent = ViewBindings.findChildViewById(rootView, id);
    if (piContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root view itself to be a FrameLayout.
    return new PiMethodselectionActivityBinding((FrameLayout) rootView, piContent);
  }
}
