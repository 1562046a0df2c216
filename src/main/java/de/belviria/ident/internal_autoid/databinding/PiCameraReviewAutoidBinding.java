/*
 * Gives typed access to the views of the pi_camera_review_autoid layout, whose root is a
 * RelativeLayout. Either inflate overload produces the view tree and passes its root to bind. bind
 * resolves nine required children in a fixed order and builds the immutable binding only when all
 * of them exist. Otherwise it throws a NullPointerException naming the first missing id, so
 * callers never receive a binding with null fields.
 */
package de.belviria.ident.internal_autoid.databinding;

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

import de.belviria.ident.internal_autoid.R;

public final class PiCameraReviewAutoidBinding implements ViewBinding {
  /**
   * Unlike the camera binding, no public field refers to the root here, so getRoot is the only way
   * to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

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
  public final ImageView piIcon;

  @NonNull
  public final ProgressBar piProgressSpinner;

  @NonNull
  public final LinearLayout titleContainer;

  private PiCameraReviewAutoidBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout controlContainer,
      @NonNull TextView descriptionReview, @NonNull MaterialButton piBtnRetry,
      @NonNull MaterialButton piBtnUse, @NonNull ImageView piCapturedImagePreview,
      @NonNull ImageView piIcon, @NonNull ProgressBar piProgressSpinner,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.controlContainer = controlContainer;
    this.descriptionReview = descriptionReview;
    this.piBtnRetry = piBtnRetry;
    this.piBtnUse = piBtnUse;
    this.piCapturedImagePreview = piCapturedImagePreview;
    this.piIcon = piIcon;
    this.piProgressSpinner = piProgressSpinner;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiCameraReviewAutoidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container itself if the views are to
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiCameraReviewAutoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added; attaching then happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.pi_camera_review_autoid, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiCameraReviewAutoidBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id whose view
    // was missing.
    int id;
    // The labeled block gives all nine checks one shared failure exit; the views are found in the
    // order of the fields below.
    missingId: {
      id = R.id.button_container;
      // Searches the root's children and their descendants, not the root itself; a layout without
      // button_container ends binding here.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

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

      id = R.id.pi_icon;
      ImageView piIcon = ViewBindings.findChildViewById(rootView, id);
      if (piIcon == null) {
        break missingId;
      }

      id = R.id.pi_progress_spinner;
      ProgressBar piProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (piProgressSpinner == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout, even when
      // every child id was found.
      return new PiCameraReviewAutoidBinding((RelativeLayout) rootView, buttonContainer,
          controlContainer, descriptionReview, piBtnRetry, piBtnUse, piCapturedImagePreview, piIcon,
          piProgressSpinner, titleContainer);
    }
    // Resolves the remembered id to its resource name, so the exception text names the view that
    // was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
