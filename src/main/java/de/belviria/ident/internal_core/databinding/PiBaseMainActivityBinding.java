/*
 * Inflates or wraps the base main screen layout, exposing a content FrameLayout, a loading spinner
 * container FrameLayout and its subtitle TextView. Both inflate overloads end in bind, which
 * requires all three children below a LinearLayout root and throws NullPointerException with the
 * resource name of the first one missing.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.R;

public final class PiBaseMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as FrameLayout, so callers can use it directly as a ViewGroup that hosts other views.
   */
  @NonNull
  public final FrameLayout piContent;

  @NonNull
  public final FrameLayout piLoadingSpinnerContainer;

  @NonNull
  public final TextView piLoadingSpinnerSubtitle;

  private PiBaseMainActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout piContent,
      @NonNull FrameLayout piLoadingSpinnerContainer,
      @NonNull TextView piLoadingSpinnerSubtitle) {
    this.rootView = rootView;
    this.piContent = piContent;
    this.piLoadingSpinnerContainer = piLoadingSpinnerContainer;
    this.piLoadingSpinnerSubtitle = piLoadingSpinnerSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiBaseMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiBaseMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root keep the layout params parent would give it,
    // and the return value is that root, which bind needs rather than parent.
    View root = inflater.inflate(R.layout.pi_base_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiBaseMainActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pi_content;
      FrameLayout piContent = ViewBindings.findChildViewById(rootView, id);
      if (piContent == null) {
        break missingId;
      }

      id = R.id.pi_loading_spinner_container;
      FrameLayout piLoadingSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (piLoadingSpinnerContainer == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both spinner views reports
      // pi_loading_spinner_container first.
      id = R.id.pi_loading_spinner_subtitle;
      TextView piLoadingSpinnerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (piLoadingSpinnerSubtitle == null) {
        break missingId;
      }

      return new PiBaseMainActivityBinding((LinearLayout) rootView, piContent,
          piLoadingSpinnerContainer, piLoadingSpinnerSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
