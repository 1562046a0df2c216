/*
 * Binds the five required views of the pi_fragment_success layout, whose root is a RelativeLayout:
 * a finish button, an icon and three text views. inflate inflates the layout and delegates to
 * bind, and bind checks the children in declaration order. A missing child or a root of another
 * class ends construction, so a held instance always has every field set.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_video.R;

public final class PiFragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnFinishPostident;

  @NonNull
  public final TextView statusHint;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusSubTitle;

  @NonNull
  public final TextView statusTitle;

  private PiFragmentSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnFinishPostident, @NonNull TextView statusHint,
      @NonNull ImageView statusIcon, @NonNull TextView statusSubTitle,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.btnFinishPostident = btnFinishPostident;
    this.statusHint = statusHint;
    this.statusIcon = statusIcon;
    this.statusSubTitle = statusSubTitle;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      // Checked first, so if several children are missing, the button's ID is the one reported.
      id = R.id.btn_finish_postident;
      MaterialButton btnFinishPostident = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishPostident == null) {
        break missingId;
      }

      id = R.id.status_hint;
      TextView statusHint = ViewBindings.findChildViewById(rootView, id);
      if (statusHint == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The resource name mixes case (status_subTitle), and the lookup must use it exactly as
      // declared.
      id = R.id.status_subTitle;
      TextView statusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubTitle == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root class
      // changes, so a new root class needs this cast, the field and getRoot's return type changed
      // together.
      return new PiFragmentSuccessBinding((RelativeLayout) rootView, btnFinishPostident, statusHint,
          statusIcon, statusSubTitle, statusTitle);
    }
    // Only reached through a break, when id still holds the ID of the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
