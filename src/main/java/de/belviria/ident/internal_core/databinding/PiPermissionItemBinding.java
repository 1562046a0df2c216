/*
 * Binds the views of the pi_permission_item layout to typed fields, so callers can reach the allow
 * button, checkmark, icon, title, description and separator without repeated lookups. Callers
 * either use an inflate overload, which ends in bind, or pass an already inflated view straight to
 * bind. bind looks up each required child in a fixed order and throws as soon as one is missing,
 * so a constructed binding always holds all six views.
 */
package de.belviria.ident.internal_core.databinding;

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

import de.belviria.ident.internal_core.R;

/**
 * The private constructor means instances come only from bind, and each one refers into a single
 * inflated view tree.
 */
public final class PiPermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton piAllowBtn;

  @NonNull
  public final ImageView piPermissionCheckmark;

  @NonNull
  public final TextView piPermissionDescription;

  @NonNull
  public final ImageView piPermissionIcon;

  @NonNull
  public final TextView piPermissionTitle;

  @NonNull
  public final View separatorLine;

  private PiPermissionItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton piAllowBtn,
      @NonNull ImageView piPermissionCheckmark, @NonNull TextView piPermissionDescription,
      @NonNull ImageView piPermissionIcon, @NonNull TextView piPermissionTitle,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.piAllowBtn = piAllowBtn;
    this.piPermissionCheckmark = piPermissionCheckmark;
    this.piPermissionDescription = piPermissionDescription;
    this.piPermissionIcon = piPermissionIcon;
    this.piPermissionTitle = piPermissionTitle;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout params for
    // the root. Attaching, when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.pi_permission_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiPermissionItemBinding bind(@NonNull View rootView) {
    // Breaks to missingId with the id of the first child that is not found.
    int id;
    missingId: {
      id = R.id.pi_allow_btn;
      MaterialButton piAllowBtn = ViewBindings.findChildViewById(rootView, id);
      if (piAllowBtn == null) {
        break missingId;
      }

      id = R.id.pi_permission_checkmark;
      ImageView piPermissionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionCheckmark == null) {
        break missingId;
      }

      id = R.id.pi_permission_description;
      TextView piPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionDescription == null) {
        break missingId;
      }

      id = R.id.pi_permission_icon;
      ImageView piPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionIcon == null) {
        break missingId;
      }

      id = R.id.pi_permission_title;
      TextView piPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionTitle == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other type throws ClassCastException.
      return new PiPermissionItemBinding((LinearLayout) rootView, piAllowBtn,
          piPermissionCheckmark, piPermissionDescription, piPermissionIcon, piPermissionTitle,
          separatorLine);
    }
    // id still holds the value set before the failed lookup. For example, if the button,
    // checkmark, description and icon are found but the title is not, the message names the
    // pi_permission_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
