/*
 * Binds the pi_fragment_callcenter_closed layout: a LinearLayout root with a MaterialButton and
 * three TextViews. Both inflate overloads delegate to bind. bind resolves the four children by id
 * in a fixed order and throws as soon as one is absent, so a returned binding always has all four
 * views. The instance keeps no state beyond these final view references.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_core.R;

public final class PiFragmentCallcenterClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closedBtnBack;

  @NonNull
  public final TextView closedBusinessTime;

  @NonNull
  public final TextView closedDescription;

  @NonNull
  public final TextView closedTitle;

  /**
   * Private, so only bind creates instances, and bind passes in views that have each passed its
   * null check.
   */
  private PiFragmentCallcenterClosedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closedBtnBack, @NonNull TextView closedBusinessTime,
      @NonNull TextView closedDescription, @NonNull TextView closedTitle) {
    this.rootView = rootView;
    this.closedBtnBack = closedBtnBack;
    this.closedBusinessTime = closedBusinessTime;
    this.closedDescription = closedDescription;
    this.closedTitle = closedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentCallcenterClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root cannot be applied against a container,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentCallcenterClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_fragment_callcenter_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentCallcenterClosedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order is closed_btn_back, closed_business_time, closed_description, closed_title. If the
    // last two are both absent, the message names closed_description, the third lookup.
    missingId: {
      id = R.id.closed_btn_back;
      MaterialButton closedBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (closedBtnBack == null) {
        break missingId;
      }

      id = R.id.closed_business_time;
      TextView closedBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (closedBusinessTime == null) {
        break missingId;
      }

      id = R.id.closed_description;
      TextView closedDescription = ViewBindings.findChildViewById(rootView, id);
      if (closedDescription == null) {
        break missingId;
      }

      id = R.id.closed_title;
      TextView closedTitle = ViewBindings.findChildViewById(rootView, id);
      if (closedTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new PiFragmentCallcenterClosedBinding((LinearLayout) rootView, closedBtnBack,
          closedBusinessTime, closedDescription, closedTitle);
    }
    // The error is raised as a NullPointerException carrying the resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
