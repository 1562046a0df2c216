/*
 * Inflates or wraps the image review layout, exposing its captured-image ImageView, retry and use
 * buttons, a description text, a progress spinner and a control container. Unlike most bindings
 * here its root is a RelativeLayout, and bind casts to that type after resolving all six children
 * in the order of the fields. The first child not found aborts with NullPointerException naming
 * its resource, so no half-filled binding is ever returned.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_core.R;

public final class PiCameraReviewBinding implements ViewBinding {
  /**
   * Root type is RelativeLayout, so getRoot returns that type and the layout must have a
   * RelativeLayout root for bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final TextView descriptionReview;

  @NonNull
  public final MaterialButton piBtnRetry;

  @NonNull
  public final MaterialButton piBtnUse;

  @NonNull
  public final ImageView piCapturedImagePreview;

  @NonNull
  public final ProgressBar piProgressSpinner;

  private PiCameraReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlContainer, @NonNull TextView descriptionReview,
      @NonNull MaterialButton piBtnRetry, @NonNull MaterialButton piBtnUse,
      @NonNull ImageView piCapturedImagePreview, @NonNull ProgressBar piProgressSpinner) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.descriptionReview = descriptionReview;
    this.piBtnRetry = piBtnRetry;
    this.piBtnUse = piBtnUse;
    this.piCapturedImagePreview = piCapturedImagePreview;
    this.piProgressSpinner = piProgressSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiCameraReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiCameraReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the review layout's root itself; parent only
    // supplies its layout params, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.pi_camera_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiCameraReviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.control_container;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.description_review;
      TextView descriptionReview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionReview == null) {
        break missingId;
      }

      // The two buttons are separate lookups, so a layout missing only pi_btn_use still reports it
      // after pi_btn_retry was found.
      id = R.id.pi_btn_retry;
      MaterialButton piBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (piBtnRetry == null) {
        break missingId;
      }

      id = R.id.pi_btn_use;
      MaterialButton piBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (piBtnUse == null) {
        break missingId;
      }

      id = R.id.pi_captured_image_preview;
      ImageView piCapturedImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (piCapturedImagePreview == null) {
        break missingId;
      }

      id = R.id.pi_progress_spinner;
      ProgressBar piProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (piProgressSpinner == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all six lookups succeeded; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new PiCameraReviewBinding((RelativeLayout) rootView, controlContainer,
          descriptionReview, piBtnRetry, piBtnUse, piCapturedImagePreview, piProgressSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
