/*
 * Gives typed access to the six children of the pi_fragment_autoid_error layout: two buttons,
 * three TextViews and an ImageView under a LinearLayout root. The inflate overloads create the
 * tree and call bind. bind checks each id in field order and constructs the immutable binding only
 * when all six are present.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_autoid.R;

public final class PiFragmentAutoidErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference only; any click behavior is set by whoever holds this binding.
   */
  @NonNull
  public final MaterialButton backToMethodSelectionBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorReason;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final TextView title;

  private PiFragmentAutoidErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backToMethodSelectionBtn, @NonNull TextView description,
      @NonNull TextView errorReason, @NonNull ImageView icon, @NonNull MaterialButton retryBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backToMethodSelectionBtn = backToMethodSelectionBtn;
    this.description = description;
    this.errorReason = errorReason;
    this.icon = icon;
    this.retryBtn = retryBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentAutoidErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentAutoidErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; with true, inflate would
    // return the parent, and bind would then search the parent's children instead.
    View root = inflater.inflate(R.layout.pi_fragment_autoid_error, parent, false);
    // This branch calls addView on parent unchecked, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentAutoidErrorBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; a failed lookup leaves the missing view's id here for the
    // message below.
    int id;
    missingId: {
      // Searches the root's descendants; the first missing id of the six, in this order, is the
      // one reported.
      id = R.id.backToMethodSelectionBtn;
      MaterialButton backToMethodSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToMethodSelectionBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_reason;
      TextView errorReason = ViewBindings.findChildViewById(rootView, id);
      if (errorReason == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all six
      // children were found.
      return new PiFragmentAutoidErrorBinding((LinearLayout) rootView, backToMethodSelectionBtn,
          description, errorReason, icon, retryBtn, title);
    }
    // The resource name makes the message name the missing view, for example one ending in
    // id/retryBtn if the retry button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
