/*
 * Gives typed access to the views of the pi_fragment_eid_success layout. The inflate overloads
 * create the tree and pass its root to bind. bind looks up the quit button, hint, icon, subtitle
 * and title, then builds the holder. relativeLayout is not searched for: bind reuses the root view
 * for it, so that field and getRoot return the same object.
 */
package de.belviria.ident.internal_eid.databinding;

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

import de.belviria.ident.internal_eid.R;

public final class PiFragmentEidSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnQuit;

  @NonNull
  public final TextView eidSuccessHint;

  @NonNull
  public final ImageView eidSuccessIcon;

  @NonNull
  public final TextView eidSuccessSubtitle;

  @NonNull
  public final TextView eidSuccessTitle;

  /**
   * Holds the same LinearLayout instance as rootView, taken from the root cast in bind rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  private PiFragmentEidSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnQuit, @NonNull TextView eidSuccessHint,
      @NonNull ImageView eidSuccessIcon, @NonNull TextView eidSuccessSubtitle,
      @NonNull TextView eidSuccessTitle, @NonNull LinearLayout relativeLayout) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.eidSuccessHint = eidSuccessHint;
    this.eidSuccessIcon = eidSuccessIcon;
    this.eidSuccessSubtitle = eidSuccessSubtitle;
    this.eidSuccessTitle = eidSuccessTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentEidSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching happens in
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pi_fragment_eid_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // Lookups run in the order btn_quit, hint, icon, subtitle, title. If both eid_success_icon and
    // eid_success_title are absent, the exception names eid_success_icon because it is checked
    // first.
    missingId: {
      id = R.id.btn_quit;
      MaterialButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.eid_success_hint;
      TextView eidSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (eidSuccessHint == null) {
        break missingId;
      }

      id = R.id.eid_success_icon;
      ImageView eidSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (eidSuccessIcon == null) {
        break missingId;
      }

      id = R.id.eid_success_subtitle;
      TextView eidSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eidSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.eid_success_title;
      TextView eidSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (eidSuccessTitle == null) {
        break missingId;
      }

      // This step needs no search, so relativeLayout can never be the reported missing view; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      return new PiFragmentEidSuccessBinding((LinearLayout) rootView, btnQuit, eidSuccessHint,
          eidSuccessIcon, eidSuccessSubtitle, eidSuccessTitle, relativeLayout);
    }
    // getResourceName turns the numeric ID of the failed lookup into its readable
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
