/*
 * Inflates the pi_fragment_access_rights layout and binds six views under its LinearLayout root:
 * an accept button, a container LinearLayout, title and description texts, a certificate info text
 * and a card. bind checks the ids one after another in a fixed order and records each id before
 * its lookup. It then either builds the holder from all six views or throws, naming the first id
 * not found. Callers go through inflate, which hands the detached root to bind, or call bind
 * directly on a view already inflated from this layout.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_eid.R;

public final class PiFragmentAccessRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Held as a LinearLayout rather than a TextView; bind only confirms that it exists, not what it
   * contains.
   */
  @NonNull
  public final LinearLayout accessRightsContainer;

  @NonNull
  public final TextView accessRightsDescription;

  @NonNull
  public final TextView accessRightsTitle;

  @NonNull
  public final TextView certInfo;

  /**
   * certInfo and certInfoCard are looked up separately from the root, so bind needs both ids
   * somewhere beneath it, however they are nested.
   */
  @NonNull
  public final CardView certInfoCard;

  private PiFragmentAccessRightsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull LinearLayout accessRightsContainer,
      @NonNull TextView accessRightsDescription, @NonNull TextView accessRightsTitle,
      @NonNull TextView certInfo, @NonNull CardView certInfoCard) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.accessRightsContainer = accessRightsContainer;
    this.accessRightsDescription = accessRightsDescription;
    this.accessRightsTitle = accessRightsTitle;
    this.certInfo = certInfo;
    this.certInfoCard = certInfoCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentAccessRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentAccessRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent instead of the new root. parent is still
    // passed so that the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.pi_fragment_access_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentAccessRightsBinding bind(@NonNull View rootView) {
    int id;
    // If, say, accept_button and cert_info were both absent, the block breaks at the first check
    // with id = R.id.accept_button, so only that name appears in the exception.
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.access_rights_container;
      LinearLayout accessRightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessRightsContainer == null) {
        break missingId;
      }

      id = R.id.access_rights_description;
      TextView accessRightsDescription = ViewBindings.findChildViewById(rootView, id);
      if (accessRightsDescription == null) {
        break missingId;
      }

      id = R.id.access_rights_title;
      TextView accessRightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessRightsTitle == null) {
        break missingId;
      }

      id = R.id.cert_info;
      TextView certInfo = ViewBindings.findChildViewById(rootView, id);
      if (certInfo == null) {
        break missingId;
      }

      id = R.id.cert_info_card;
      CardView certInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (certInfoCard == null) {
        break missingId;
      }

      return new PiFragmentAccessRightsBinding((LinearLayout) rootView, acceptButton,
          accessRightsContainer, accessRightsDescription, accessRightsTitle, certInfo,
          certInfoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
