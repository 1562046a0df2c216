/*
 * Inflates the pi_fragment_eid_can_info layout and binds two MaterialButtons and four TextViews
 * under its LinearLayout root. bind looks the six ids up in a fixed order, setting id before each
 * search, and returns a holder only when all six are found. The first missing id is converted to
 * its resource name and thrown as a NullPointerException. Both inflate overloads end by passing
 * the freshly inflated root to bind.
 */
package de.belviria.ident.internal_eid.databinding;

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

import de.belviria.ident.internal_eid.R;

public final class PiFragmentEidCanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * bind requires both btn_continue and btn_continue_alternative to be present in the layout. A
   * button that should not show has to stay in the layout, e.g. hidden through its visibility.
   */
  @NonNull
  public final MaterialButton btnContinueAlternative;

  @NonNull
  public final TextView canDescriptionResetService;

  @NonNull
  public final TextView canDescriptionSubtitle;

  @NonNull
  public final TextView canDescriptionTitle;

  @NonNull
  public final TextView canDescriptionWarning;

  private PiFragmentEidCanInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnContinueAlternative,
      @NonNull TextView canDescriptionResetService, @NonNull TextView canDescriptionSubtitle,
      @NonNull TextView canDescriptionTitle, @NonNull TextView canDescriptionWarning) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinueAlternative = btnContinueAlternative;
    this.canDescriptionResetService = canDescriptionResetService;
    this.canDescriptionSubtitle = canDescriptionSubtitle;
    this.canDescriptionTitle = canDescriptionTitle;
    this.canDescriptionWarning = canDescriptionWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentEidCanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-based layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidCanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of parent. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.pi_fragment_eid_can_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidCanInfoBinding bind(@NonNull View rootView) {
    int id;
    // Example: if can_description_subtitle is absent, the first three lookups succeed, id is then
    // R.id.can_description_subtitle, the break skips the constructor, and the exception names that
    // id.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_continue_alternative;
      MaterialButton btnContinueAlternative = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAlternative == null) {
        break missingId;
      }

      id = R.id.can_description_reset_service;
      TextView canDescriptionResetService = ViewBindings.findChildViewById(rootView, id);
      if (canDescriptionResetService == null) {
        break missingId;
      }

      id = R.id.can_description_subtitle;
      TextView canDescriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (canDescriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.can_description_title;
      TextView canDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (canDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.can_description_warning;
      TextView canDescriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (canDescriptionWarning == null) {
        break missingId;
      }

      return new PiFragmentEidCanInfoBinding((LinearLayout) rootView, btnContinue,
          btnContinueAlternative, canDescriptionResetService, canDescriptionSubtitle,
          canDescriptionTitle, canDescriptionWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
