/*
 * Gives typed access to the views of the pi_fragment_new_pin_dialog layout. These are a close
 * button, a first title, a first info box text, and a second info box with a title and three
 * bullets. The inflate overloads create the tree from that layout and pass its root to bind. bind
 * resolves all seven children by ID and stores them with the root in a holder whose fields never
 * change. A child that cannot be found stops binding with a NullPointerException naming its
 * resource.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_eid.R;

public final class PiFragmentNewPinDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; callers reach the children through the public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseDialog;

  @NonNull
  public final TextView eidPinFirstTitle;

  @NonNull
  public final TextView eidPinInfoBox1;

  @NonNull
  public final TextView eidPinInfoBox2Bullet1;

  @NonNull
  public final TextView eidPinInfoBox2Bullet2;

  @NonNull
  public final TextView eidPinInfoBox2Bullet3;

  @NonNull
  public final TextView eidPinInfoBox2Title;

  private PiFragmentNewPinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseDialog, @NonNull TextView eidPinFirstTitle,
      @NonNull TextView eidPinInfoBox1, @NonNull TextView eidPinInfoBox2Bullet1,
      @NonNull TextView eidPinInfoBox2Bullet2, @NonNull TextView eidPinInfoBox2Bullet3,
      @NonNull TextView eidPinInfoBox2Title) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.eidPinFirstTitle = eidPinFirstTitle;
    this.eidPinInfoBox1 = eidPinInfoBox1;
    this.eidPinInfoBox2Bullet1 = eidPinInfoBox2Bullet1;
    this.eidPinInfoBox2Bullet2 = eidPinInfoBox2Bullet2;
    this.eidPinInfoBox2Bullet3 = eidPinInfoBox2Bullet3;
    this.eidPinInfoBox2Title = eidPinInfoBox2Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentNewPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentNewPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pi_fragment_new_pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentNewPinDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // The title of the second info box is checked after its three bullets. So if both
    // eid_pin_info_box_2_title and eid_pin_info_box_2_bullet_2 are absent, the bullet is the one
    // named in the exception.
    missingId: {
      id = R.id.btn_close_dialog;
      // The view's type is taken from the variable: a view with this ID that is not a Button fails
      // with ClassCastException at this assignment, not with the missing-view error.
      Button btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.eid_pin_first_title;
      TextView eidPinFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (eidPinFirstTitle == null) {
        break missingId;
      }

      id = R.id.eid_pin_info_box_1;
      TextView eidPinInfoBox1 = ViewBindings.findChildViewById(rootView, id);
      if (eidPinInfoBox1 == null) {
        break missingId;
      }

      id = R.id.eid_pin_info_box_2_bullet_1;
      TextView eidPinInfoBox2Bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (eidPinInfoBox2Bullet1 == null) {
        break missingId;
      }

      id = R.id.eid_pin_info_box_2_bullet_2;
      TextView eidPinInfoBox2Bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (eidPinInfoBox2Bullet2 == null) {
        break missingId;
      }

      id = R.id.eid_pin_info_box_2_bullet_3;
      TextView eidPinInfoBox2Bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (eidPinInfoBox2Bullet3 == null) {
        break missingId;
      }

      id = R.id.eid_pin_info_box_2_title;
      TextView eidPinInfoBox2Title = ViewBindings.findChildViewById(rootView, id);
      if (eidPinInfoBox2Title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here after all children were found.
      return new PiFragmentNewPinDialogBinding((LinearLayout) rootView, btnCloseDialog,
          eidPinFirstTitle, eidPinInfoBox1, eidPinInfoBox2Bullet1, eidPinInfoBox2Bullet2,
          eidPinInfoBox2Bullet3, eidPinInfoBox2Title);
    }
    // Reached only by a break from the block above; id still holds the ID whose lookup returned
    // null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
