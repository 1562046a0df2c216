/*
 * Gives typed access to the pi_fragment_permission layout: a LinearLayout root and seven required
 * children, among them a confirm MaterialButton, two LinearLayout containers, three TextViews and
 * a separator View. The inflate overloads build the tree from the layout and pass its root to
 * bind, which finds each child by ID in a fixed order and builds one immutable instance. If any
 * child is missing, bind throws a NullPointerException naming the first missing ID, so no instance
 * exists with a null field.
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

public final class PiFragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton piPermissionButtonConfirm;

  @NonNull
  public final LinearLayout piPermissionContent;

  @NonNull
  public final LinearLayout piPermissionHelp;

  @NonNull
  public final TextView piPermissionHelpDescription;

  @NonNull
  public final TextView piPermissionHelpTitle;

  @NonNull
  public final TextView piPermissionsTitle;

  /**
   * Plain View, so any view class under separator_line satisfies the lookup.
   */
  @NonNull
  public final View separatorLine;

  private PiFragmentPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton piPermissionButtonConfirm,
      @NonNull LinearLayout piPermissionContent, @NonNull LinearLayout piPermissionHelp,
      @NonNull TextView piPermissionHelpDescription, @NonNull TextView piPermissionHelpTitle,
      @NonNull TextView piPermissionsTitle, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.piPermissionButtonConfirm = piPermissionButtonConfirm;
    this.piPermissionContent = piPermissionContent;
    this.piPermissionHelp = piPermissionHelp;
    this.piPermissionHelpDescription = piPermissionHelpDescription;
    this.piPermissionHelpTitle = piPermissionHelpTitle;
    this.piPermissionsTitle = piPermissionsTitle;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied to a container,
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachment is left to addView below; attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.pi_fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static PiFragmentPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it at the first absent child; if
    // pi_permission_help and separator_line are both absent, the message names pi_permission_help.
    missingId: {
      id = R.id.pi_permission_button_confirm;
      MaterialButton piPermissionButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionButtonConfirm == null) {
        break missingId;
      }

      id = R.id.pi_permission_content;
      LinearLayout piPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionContent == null) {
        break missingId;
      }

      id = R.id.pi_permission_help;
      LinearLayout piPermissionHelp = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionHelp == null) {
        break missingId;
      }

      id = R.id.pi_permission_help_description;
      TextView piPermissionHelpDescription = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionHelpDescription == null) {
        break missingId;
      }

      id = R.id.pi_permission_help_title;
      TextView piPermissionHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionHelpTitle == null) {
        break missingId;
      }

      id = R.id.pi_permissions_title;
      TextView piPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (piPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new PiFragmentPermissionBinding((LinearLayout) rootView, piPermissionButtonConfirm,
          piPermissionContent, piPermissionHelp, piPermissionHelpDescription, piPermissionHelpTitle,
          piPermissionsTitle, separatorLine);
    }
    // getResourceName converts the numeric ID to its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
