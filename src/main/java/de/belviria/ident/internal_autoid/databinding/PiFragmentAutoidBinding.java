/*
 * Binds the pi_fragment_autoid layout, whose LinearLayout root contains eleven included sections.
 * bind finds the root view of each include by its id and passes that subtree to the matching
 * nested binding's bind, so every section is resolved within its own subtree. A missing include
 * stops binding with a NullPointerException naming its id. A failure inside a nested bind comes
 * out of that nested call instead. Only when all eleven nested bindings have been built is the
 * outer binding constructed.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_autoid.R;

public final class PiFragmentAutoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its fields reach the camera section's own children.
   */
  @NonNull
  public final PiCameraAutoidBinding camera;

  @NonNull
  public final PiFragmentDocCheckResultBinding docCheckResult;

  @NonNull
  public final PiFragmentDocTypeSelectionBinding docTypeSelection;

  @NonNull
  public final PiFragmentDvfBinding dvf;

  @NonNull
  public final PiFragmentAutoidErrorBinding error;

  @NonNull
  public final PiFragmentFvlcBinding fvlc;

  @NonNull
  public final PiFragmentLoadingBinding loading;

  /**
   * Bound from the review include's root, which PiCameraReviewAutoidBinding.bind requires to be a
   * RelativeLayout.
   */
  @NonNull
  public final PiCameraReviewAutoidBinding review;

  @NonNull
  public final PiFragmentStatusBinding statusui;

  @NonNull
  public final PiFragmentStepDescriptionBinding stepDescription;

  @NonNull
  public final PiFragmentStepSuccessBinding stepSuccess;

  private PiFragmentAutoidBinding(@NonNull LinearLayout rootView,
      @NonNull PiCameraAutoidBinding camera,
      @NonNull PiFragmentDocCheckResultBinding docCheckResult,
      @NonNull PiFragmentDocTypeSelectionBinding docTypeSelection, @NonNull PiFragmentDvfBinding dvf,
      @NonNull PiFragmentAutoidErrorBinding error, @NonNull PiFragmentFvlcBinding fvlc,
      @NonNull PiFragmentLoadingBinding loading, @NonNull PiCameraReviewAutoidBinding review,
      @NonNull PiFragmentStatusBinding statusui,
      @NonNull PiFragmentStepDescriptionBinding stepDescription,
      @NonNull PiFragmentStepSuccessBinding stepSuccess) {
    this.rootView = rootView;
    this.camera = camera;
    this.docCheckResult = docCheckResult;
    this.docTypeSelection = docTypeSelection;
    this.dvf = dvf;
    this.error = error;
    this.fvlc = fvlc;
    this.loading = loading;
    this.review = review;
    this.statusui = statusui;
    this.stepDescription = stepDescription;
    this.stepSuccess = stepSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentAutoidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentAutoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the nested bindings below see a tree that is not
    // yet in any parent.
    View root = inflater.inflate(R.layout.pi_fragment_autoid, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentAutoidBinding bind(@NonNull View rootView) {
    // Holds only the outer include ids; ids looked up inside nested binds are tracked by those
    // calls, not here.
    int id;
    missingId: {
      id = R.id.camera;
      // Looked up as a plain View because only its id matters here; the nested bind checks its
      // type and children.
      View camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }
      // This nested bind searches only inside the camera subtree, so ids that also occur in the
      // review layout, such as pi_icon, control_container and title_container, resolve to the
      // camera's own views.
      PiCameraAutoidBinding binding_camera = PiCameraAutoidBinding.bind(camera);

      id = R.id.doc_check_result;
      View docCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (docCheckResult == null) {
        break missingId;
      }
      // Any exception from a nested bind leaves this method directly; the error path below is used
      // only when an include itself is not found.
      PiFragmentDocCheckResultBinding binding_docCheckResult = PiFragmentDocCheckResultBinding.bind(docCheckResult);

      id = R.id.doc_type_selection;
      View docTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (docTypeSelection == null) {
        break missingId;
      }
      PiFragmentDocTypeSelectionBinding binding_docTypeSelection = PiFragmentDocTypeSelectionBinding.bind(docTypeSelection);

      id = R.id.dvf;
      View dvf = ViewBindings.findChildViewById(rootView, id);
      if (dvf == null) {
        break missingId;
      }
      PiFragmentDvfBinding binding_dvf = PiFragmentDvfBinding.bind(dvf);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // PiFragmentAutoidErrorBinding.bind casts the included root to LinearLayout and then
      // requires all six of its children.
      PiFragmentAutoidErrorBinding binding_error = PiFragmentAutoidErrorBinding.bind(error);

      id = R.id.fvlc;
      View fvlc = ViewBindings.findChildViewById(rootView, id);
      if (fvlc == null) {
        break missingId;
      }
      PiFragmentFvlcBinding binding_fvlc = PiFragmentFvlcBinding.bind(fvlc);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      PiFragmentLoadingBinding binding_loading = PiFragmentLoadingBinding.bind(loading);

      id = R.id.review;
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // The review subtree is searched separately from the camera subtree, so its pi_icon and
      // title_container are not confused with the camera's.
      PiCameraReviewAutoidBinding binding_review = PiCameraReviewAutoidBinding.bind(review);

      id = R.id.statusui;
      View statusui = ViewBindings.findChildViewById(rootView, id);
      if (statusui == null) {
        break missingId;
      }
      PiFragmentStatusBinding binding_statusui = PiFragmentStatusBinding.bind(statusui);

      id = R.id.step_description;
      View stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }
      PiFragmentStepDescriptionBinding binding_stepDescription = PiFragmentStepDescriptionBinding.bind(stepDescription);

      id = R.id.step_success;
      View stepSuccess = ViewBindings.findChildViewById(rootView, id);
      if (stepSuccess == null) {
        break missingId;
      }
      PiFragmentStepSuccessBinding binding_stepSuccess = PiFragmentStepSuccessBinding.bind(stepSuccess);

      // Every included binding exists at this point, so a returned object never has an unbound
      // section.
      return new PiFragmentAutoidBinding((LinearLayout) rootView, binding_camera, binding_docCheckResult, binding_docTypeSelection, binding_dvf, binding_error, binding_fvlc, binding_loading, binding_review, binding_statusui, binding_stepDescription, binding_stepSuccess);
    }
    // id here is always one of the outer include ids, since failures inside nested binds throw
    // before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
