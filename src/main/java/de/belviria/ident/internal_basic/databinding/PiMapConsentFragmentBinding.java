/*
 * Inflates or wraps the consent screen layout and exposes its button, header and text views as
 * typed final fields. Both inflate overloads end in bind, which fetches each required child by ID
 * once and fails fast if any is absent, so a built instance never holds a null view.
 */
package de.belviria.ident.internal_basic.databinding;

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

import de.belviria.ident.internal_basic.R;

public final class PiMapConsentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton consentBtn;

  @NonNull
  public final TextView consentHeader;

  @NonNull
  public final TextView consentTxt;

  private PiMapConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton consentBtn, @NonNull TextView consentHeader,
      @NonNull TextView consentTxt) {
    this.rootView = rootView;
    this.consentBtn = consentBtn;
    this.consentHeader = consentHeader;
    this.consentTxt = consentTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiMapConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiMapConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent still supplies the root's layout params, and the root is added to it
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.pi_map_consent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiMapConsentFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the first child that was not found.
    missingId: {
      id = R.id.consent_btn;
      MaterialButton consentBtn = ViewBindings.findChildViewById(rootView, id);
      if (consentBtn == null) {
        break missingId;
      }

      id = R.id.consent_header;
      TextView consentHeader = ViewBindings.findChildViewById(rootView, id);
      if (consentHeader == null) {
        break missingId;
      }

      id = R.id.consent_txt;
      TextView consentTxt = ViewBindings.findChildViewById(rootView, id);
      if (consentTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here rather than a missing-view error.
      return new PiMapConsentFragmentBinding((LinearLayout) rootView, consentBtn, consentHeader,
          consentTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
