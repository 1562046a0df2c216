/*
 * Binds the ten required views of the pi_fragment_ocr_result layout under a RelativeLayout root.
 * The class is used on its own through inflate, and also nested: PiFragmentOcrBinding and
 * PiFragmentUserSelfAssessmentBinding find an included view and pass it to bind here. Any layout
 * that includes this one must therefore give the include a RelativeLayout root that carries all
 * ten child IDs. As in the other bindings, the first missing child ends bind with a
 * NullPointerException.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_video.R;

public final class PiFragmentOcrResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView fadeEdgeScrollView;

  @NonNull
  public final TextView ocrFailureDescription;

  @NonNull
  public final TextView ocrFailureHint;

  @NonNull
  public final ImageView ocrFailureImage;

  @NonNull
  public final TextView ocrFailureTitle;

  @NonNull
  public final TextView ocrLoadingDescription;

  @NonNull
  public final ProgressBar ocrLoadingIndicator;

  @NonNull
  public final LinearLayout ocrResultFailure;

  @NonNull
  public final MaterialButton ocrResultFailureButton;

  @NonNull
  public final RelativeLayout ocrResultSpinner;

  /**
   * Private, so instances come only from bind, whether called from this class's inflate or from an
   * enclosing binding.
   */
  private PiFragmentOcrResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView fadeEdgeScrollView, @NonNull TextView ocrFailureDescription,
      @NonNull TextView ocrFailureHint, @NonNull ImageView ocrFailureImage,
      @NonNull TextView ocrFailureTitle, @NonNull TextView ocrLoadingDescription,
      @NonNull ProgressBar ocrLoadingIndicator, @NonNull LinearLayout ocrResultFailure,
      @NonNull MaterialButton ocrResultFailureButton, @NonNull RelativeLayout ocrResultSpinner) {
    this.rootView = rootView;
    this.fadeEdgeScrollView = fadeEdgeScrollView;
    this.ocrFailureDescription = ocrFailureDescription;
    this.ocrFailureHint = ocrFailureHint;
    this.ocrFailureImage = ocrFailureImage;
    this.ocrFailureTitle = ocrFailureTitle;
    this.ocrLoadingDescription = ocrLoadingDescription;
    this.ocrLoadingIndicator = ocrLoadingIndicator;
    this.ocrResultFailure = ocrResultFailure;
    this.ocrResultFailureButton = ocrResultFailureButton;
    this.ocrResultSpinner = ocrResultSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate pattern as the other bindings: the parent supplies layout params, and
    // the view is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.pi_fragment_ocr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search only below rootView. When this layout is included elsewhere, each ID must
   * exist inside the included subtree, and views with the same IDs outside it are not seen.
   */
  @NonNull
  public static PiFragmentOcrResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      // This ID is camelCase while the others are snake_case, and the lookup uses the resource
      // name exactly as declared.
      id = R.id.fadeEdgeScrollView;
      ScrollView fadeEdgeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fadeEdgeScrollView == null) {
        break missingId;
      }

      id = R.id.ocr_failure_description;
      TextView ocrFailureDescription = ViewBindings.findChildViewById(rootView, id);
      if (ocrFailureDescription == null) {
        break missingId;
      }

      id = R.id.ocr_failure_hint;
      TextView ocrFailureHint = ViewBindings.findChildViewById(rootView, id);
      if (ocrFailureHint == null) {
        break missingId;
      }

      id = R.id.ocr_failure_image;
      ImageView ocrFailureImage = ViewBindings.findChildViewById(rootView, id);
      if (ocrFailureImage == null) {
        break missingId;
      }

      id = R.id.ocr_failure_title;
      TextView ocrFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrFailureTitle == null) {
        break missingId;
      }

      id = R.id.ocr_loading_description;
      TextView ocrLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ocrLoadingDescription == null) {
        break missingId;
      }

      id = R.id.ocr_loading_indicator;
      ProgressBar ocrLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ocrLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.ocr_result_failure;
      LinearLayout ocrResultFailure = ViewBindings.findChildViewById(rootView, id);
      if (ocrResultFailure == null) {
        break missingId;
      }

      id = R.id.ocr_result_failure_button;
      MaterialButton ocrResultFailureButton = ViewBindings.findChildViewById(rootView, id);
      if (ocrResultFailureButton == null) {
        break missingId;
      }

      id = R.id.ocr_result_spinner;
      // findChildViewById is generic and its result is cast on assignment. If the view with this
      // ID is not a RelativeLayout, this line throws ClassCastException instead of the
      // missing-view NullPointerException.
      RelativeLayout ocrResultSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ocrResultSpinner == null) {
        break missingId;
      }

      // The root cast is the last check, so a root of the wrong class is only detected after all
      // ten children were found.
      return new PiFragmentOcrResultBinding((RelativeLayout) rootView, fadeEdgeScrollView,
          ocrFailureDescription, ocrFailureHint, ocrFailureImage, ocrFailureTitle,
          ocrLoadingDescription, ocrLoadingIndicator, ocrResultFailure, ocrResultFailureButton,
          ocrResultSpinner);
    }
    // For example, if ocr_failure_hint is missing, id still holds R.id.ocr_failure_hint and the
    // exception message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
