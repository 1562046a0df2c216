/*
 * Inflates the pi_fragment_eid layout and holds only its FrameLayout root, with no child views
 * bound. inflate hands the detached root to bind, which null-checks it and casts it.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belviria.ident.internal_eid.R;

public final class PiFragmentEidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PiFragmentEidBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentEidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the FrameLayout itself; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.pi_fragment_eid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root other than FrameLayout throws ClassCastException here.
    return new PiFragmentEidBinding((FrameLayout) rootView);
  }
}
