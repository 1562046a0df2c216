/*
 * Holds typed references to the pi_fragment_goodbye layout: its LinearLayout root and the ident
 * status title. inflate builds the view detached, adds it to the parent when asked, and binds it.
 * bind requires the title view and throws NullPointerException naming its resource when it is
 * absent.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_video.R;

/**
 * View binding for layout pi_fragment_goodbye.
 */
public final class PiFragmentGoodbyeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView identStatusTitle;

  private PiFragmentGoodbyeBinding(@NonNull LinearLayout rootView, @NonNull TextView identStatusTitle) {
    this.rootView = rootView;
    this.identStatusTitle = identStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentGoodbyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentGoodbyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root is returned rather than the parent.
    View root = inflater.inflate(R.layout.pi_fragment_goodbye, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentGoodbyeBinding bind(@NonNull View rootView) {
    int id = R.id.ident_status_title;
    TextView identStatusTitle = ViewBindings.findChildViewById(rootView, id);
    if (identStatusTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root view must be a LinearLayout, or the cast throws ClassCastException.
    return new PiFragmentGoodbyeBinding((LinearLayout) rootView, identStatusTitle);
  }
}
