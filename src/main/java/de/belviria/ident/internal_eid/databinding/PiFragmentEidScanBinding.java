/*
 * Binds the views of the pi_fragment_eid_scan layout, whose root is a FrameLayout, to typed final
 * fields. These are title and hint texts, image views, two progress bars, a percentage text and
 * the containers around them. The inflate methods build the view tree and hand it to bind, which
 * resolves each of the seventeen children by id in a fixed order and throws, naming the first one
 * it cannot find. Only a complete set reaches the private constructor, so every public field is
 * non-null once an instance exists.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_eid.R;

public final class PiFragmentEidScanBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that type; a layout with a different
   * top element fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eidDescription;

  @NonNull
  public final MaterialButton eidHelpBtn;

  @NonNull
  public final TextView eidHint;

  @NonNull
  public final ImageView eidIdCard;

  @NonNull
  public final ImageView eidLogo;

  @NonNull
  public final TextView eidPercentage;

  @NonNull
  public final TextView eidProgressSubtitle;

  @NonNull
  public final TextView eidProgressTitle;

  @NonNull
  public final ImageView eidSmartphone;

  @NonNull
  public final ImageView eidSmartphoneCardDetected;

  /**
   * eidSpinner and eidSpinnerPreview are separate ProgressBar fields bound to distinct ids, so
   * each can be handled on its own.
   */
  @NonNull
  public final ProgressBar eidSpinner;

  @NonNull
  public final ProgressBar eidSpinnerPreview;

  /**
   * A RelativeLayout container held in its own field, apart from the views found inside the
   * layout.
   */
  @NonNull
  public final RelativeLayout eidSpinnerProgress;

  @NonNull
  public final TextView eidSpinnerSubtitle;

  @NonNull
  public final TextView eidTitle;

  @NonNull
  public final RelativeLayout layoutAnimationContent;

  /**
   * A FrameLayout child found by its own id, distinct from the FrameLayout root returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * Private so every instance passes through the null checks in bind first.
   */
  private PiFragmentEidScanBinding(@NonNull FrameLayout rootView, @NonNull TextView eidDescription,
      @NonNull MaterialButton eidHelpBtn, @NonNull TextView eidHint, @NonNull ImageView eidIdCard,
      @NonNull ImageView eidLogo, @NonNull TextView eidPercentage,
      @NonNull TextView eidProgressSubtitle, @NonNull TextView eidProgressTitle,
      @NonNull ImageView eidSmartphone, @NonNull ImageView eidSmartphoneCardDetected,
      @NonNull ProgressBar eidSpinner, @NonNull ProgressBar eidSpinnerPreview,
      @NonNull RelativeLayout eidSpinnerProgress, @NonNull TextView eidSpinnerSubtitle,
      @NonNull TextView eidTitle, @NonNull RelativeLayout layoutAnimationContent,
      @NonNull FrameLayout progressOverlay) {
    this.rootView = rootView;
    this.eidDescription = eidDescription;
    this.eidHelpBtn = eidHelpBtn;
    this.eidHint = eidHint;
    this.eidIdCard = eidIdCard;
    this.eidLogo = eidLogo;
    this.eidPercentage = eidPercentage;
    this.eidProgressSubtitle = eidProgressSubtitle;
    this.eidProgressTitle = eidProgressTitle;
    this.eidSmartphone = eidSmartphone;
    this.eidSmartphoneCardDetected = eidSmartphoneCardDetected;
    this.eidSpinner = eidSpinner;
    this.eidSpinnerPreview = eidSpinnerPreview;
    this.eidSpinnerProgress = eidSpinnerProgress;
    this.eidSpinnerSubtitle = eidSpinnerSubtitle;
    this.eidTitle = eidTitle;
    this.layoutAnimationContent = layoutAnimationContent;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root passed to bind, already typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static PiFragmentEidScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; false keeps the inflater returning
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.pi_fragment_eid_scan, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw, so a parent is then
      // required.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the error
    // report below with id set to the view that was missing.
    missingId: {
      id = R.id.eid_description;
      TextView eidDescription = ViewBindings.findChildViewById(rootView, id);
      if (eidDescription == null) {
        break missingId;
      }

      id = R.id.eid_help_btn;
      MaterialButton eidHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (eidHelpBtn == null) {
        break missingId;
      }

      id = R.id.eid_hint;
      TextView eidHint = ViewBindings.findChildViewById(rootView, id);
      if (eidHint == null) {
        break missingId;
      }

      id = R.id.eid_id_card;
      ImageView eidIdCard = ViewBindings.findChildViewById(rootView, id);
      if (eidIdCard == null) {
        break missingId;
      }

      id = R.id.eid_logo;
      ImageView eidLogo = ViewBindings.findChildViewById(rootView, id);
      if (eidLogo == null) {
        break missingId;
      }

      id = R.id.eid_percentage;
      TextView eidPercentage = ViewBindings.findChildViewById(rootView, id);
      if (eidPercentage == null) {
        break missingId;
      }

      id = R.id.eid_progress_subtitle;
      TextView eidProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eidProgressSubtitle == null) {
        break missingId;
      }

      id = R.id.eid_progress_title;
      TextView eidProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (eidProgressTitle == null) {
        break missingId;
      }

      id = R.id.eid_smartphone;
      ImageView eidSmartphone = ViewBindings.findChildViewById(rootView, id);
      if (eidSmartphone == null) {
        break missingId;
      }

      // For example, if eid_smartphone resolves but eid_smartphone_card_detected does not, id
      // holds R.id.eid_smartphone_card_detected at the break, and that name appears in the
      // exception message.
      id = R.id.eid_smartphone_card_detected;
      ImageView eidSmartphoneCardDetected = ViewBindings.findChildViewById(rootView, id);
      if (eidSmartphoneCardDetected == null) {
        break missingId;
      }

      id = R.id.eid_spinner;
      ProgressBar eidSpinner = ViewBindings.findChildViewById(rootView, id);
      if (eidSpinner == null) {
        break missingId;
      }

      id = R.id.eid_spinner_preview;
      ProgressBar eidSpinnerPreview = ViewBindings.findChildViewById(rootView, id);
      if (eidSpinnerPreview == null) {
        break missingId;
      }

      id = R.id.eid_spinner_progress;
      RelativeLayout eidSpinnerProgress = ViewBindings.findChildViewById(rootView, id);
      if (eidSpinnerProgress == null) {
        break missingId;
      }

      id = R.id.eid_spinner_subtitle;
      TextView eidSpinnerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eidSpinnerSubtitle == null) {
        break missingId;
      }

      id = R.id.eid_title;
      TextView eidTitle = ViewBindings.findChildViewById(rootView, id);
      if (eidTitle == null) {
        break missingId;
      }

      id = R.id.layout_animation_content;
      RelativeLayout layoutAnimationContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimationContent == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after all
      // seventeen lookups succeeded.
      return new PiFragmentEidScanBinding((FrameLayout) rootView, eidDescription, eidHelpBtn,
          eidHint, eidIdCard, eidLogo, eidPercentage, eidProgressSubtitle, eidProgressTitle,
          eidSmartphone, eidSmartphoneCardDetected, eidSpinner, eidSpinnerPreview,
          eidSpinnerProgress, eidSpinnerSubtitle, eidTitle, layoutAnimationContent, progressOverlay);
    }
    // getResourceName converts the id into its package:type/entry name; only the first missing
    // view is named, because the lookups stop at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
