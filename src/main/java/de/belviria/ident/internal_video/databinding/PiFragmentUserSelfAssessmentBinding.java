/*
 * Binds the pi_fragment_user_self_assessment layout, a RelativeLayout holding input, header,
 * loading and image views plus an included OCR result layout. The included view is found by ID and
 * handed to PiFragmentOcrResultBinding.bind, so that nested binding's ten children are checked in
 * the middle of this class's own checks. Lookups run in declaration order, and the first missing
 * view, at either level, throws a NullPointerException naming it.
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

public final class PiFragmentUserSelfAssessmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btValidateInput;

  @NonNull
  public final LinearLayout dataFieldsContainer;

  @NonNull
  public final ImageView imageHighlightView;

  @NonNull
  public final RelativeLayout imageHighlightViewContainer;

  /**
   * The included OCR result layout also declares ocr_loading_indicator, so two ProgressBars with
   * this ID can sit below the same root.
   */
  @NonNull
  public final ProgressBar ocrLoadingIndicator;

  @NonNull
  public final PiFragmentOcrResultBinding ocrResultView;

  @NonNull
  public final ScrollView ocrUsaInputLayout;

  @NonNull
  public final RelativeLayout ocrUsaLoadingSpinner;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final TextView tvLoadingSpinnerHeader;

  private PiFragmentUserSelfAssessmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btValidateInput, @NonNull LinearLayout dataFieldsContainer,
      @NonNull ImageView imageHighlightView,
      @NonNull RelativeLayout imageHighlightViewContainer,
      @NonNull ProgressBar ocrLoadingIndicator, @NonNull PiFragmentOcrResultBinding ocrResultView,
      @NonNull ScrollView ocrUsaInputLayout, @NonNull RelativeLayout ocrUsaLoadingSpinner,
      @NonNull TextView tvHeaderText, @NonNull TextView tvLoadingSpinnerHeader) {
    this.rootView = rootView;
    this.btValidateInput = btValidateInput;
    this.dataFieldsContainer = dataFieldsContainer;
    this.imageHighlightView = imageHighlightView;
    this.imageHighlightViewContainer = imageHighlightViewContainer;
    this.ocrLoadingIndicator = ocrLoadingIndicator;
    this.ocrResultView = ocrResultView;
    this.ocrUsaInputLayout = ocrUsaInputLayout;
    this.ocrUsaLoadingSpinner = ocrUsaLoadingSpinner;
    this.tvHeaderText = tvHeaderText;
    this.tvLoadingSpinnerHeader = tvLoadingSpinnerHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentUserSelfAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentUserSelfAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_fragment_user_self_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentUserSelfAssessmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.bt_validate_input;
      MaterialButton btValidateInput = ViewBindings.findChildViewById(rootView, id);
      if (btValidateInput == null) {
        break missingId;
      }

      id = R.id.data_fields_container;
      LinearLayout dataFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataFieldsContainer == null) {
        break missingId;
      }

      id = R.id.image_highlight_view;
      ImageView imageHighlightView = ViewBindings.findChildViewById(rootView, id);
      if (imageHighlightView == null) {
        break missingId;
      }

      id = R.id.image_highlight_view_container;
      RelativeLayout imageHighlightViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageHighlightViewContainer == null) {
        break missingId;
      }

      // findChildViewById walks rootView's direct children in order and returns the first match
      // from findViewById. If the OCR result include comes before this screen's own indicator,
      // this field gets the nested one, so the child order in the layout decides which view is
      // bound.
      id = R.id.ocr_loading_indicator;
      ProgressBar ocrLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ocrLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.ocr_result_view;
      // Kept as a plain View because the nested binding, not this class, casts it and reads its
      // children.
      View ocrResultView = ViewBindings.findChildViewById(rootView, id);
      if (ocrResultView == null) {
        break missingId;
      }
      // Can throw for an ID inside the included layout, such as ocr_failure_hint, before the
      // remaining lookups below run. It also throws ClassCastException if the include's root is
      // not a RelativeLayout.
      PiFragmentOcrResultBinding binding_ocrResultView = PiFragmentOcrResultBinding.bind(ocrResultView);

      id = R.id.ocr_usa_input_layout;
      ScrollView ocrUsaInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocrUsaInputLayout == null) {
        break missingId;
      }

      id = R.id.ocr_usa_loading_spinner;
      RelativeLayout ocrUsaLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ocrUsaLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.tv_header_text;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_loading_spinner_header;
      TextView tvLoadingSpinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingSpinnerHeader == null) {
        break missingId;
      }

      // The field holds the nested binding, not the included view itself; that view is reachable
      // through ocrResultView.getRoot().
      return new PiFragmentUserSelfAssessmentBinding((RelativeLayout) rootView, btValidateInput,
          dataFieldsContainer, imageHighlightView, imageHighlightViewContainer,
          ocrLoadingIndicator, binding_ocrResultView, ocrUsaInputLayout, ocrUsaLoadingSpinner,
          tvHeaderText, tvLoadingSpinnerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
