/*
 * Binds the pi_fragment_photo layout, a LinearLayout root holding five included sub-layouts, to
 * typed fields so callers reach its parts without their own lookups. Either inflate overload
 * builds the view tree and passes it to bind, which finds each child by id, wraps it in that
 * sub-layout's own binding and returns one object holding all five. bind can also be called on a
 * tree inflated elsewhere. Every field is final and set once by the private constructor, so the
 * object reflects the tree as found when bind ran.
 */
package de.belviria.ident.internal_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.databinding.PiCameraBinding;
import de.belviria.ident.internal_core.databinding.PiCameraReviewBinding;
import de.belviria.ident.internal_core.databinding.PiUploadUiBinding;
import de.belviria.ident.internal_photo.R;

public final class PiFragmentPhotoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is how the ViewBinding interface exposes
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a nested binding for an included sub-layout rather than a plain
   * view, so inner views are reached through that binding.
   */
  @NonNull
  public final PiCameraBinding camera;

  @NonNull
  public final PiFragmentPhotoOverviewBinding overview;

  @NonNull
  public final PiCameraReviewBinding preview;

  @NonNull
  public final PiUploadUiBinding upload;

  @NonNull
  public final PiUploadStatusBinding uploadStatus;

  private PiFragmentPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull PiCameraBinding camera, @NonNull PiFragmentPhotoOverviewBinding overview,
      @NonNull PiCameraReviewBinding preview, @NonNull PiUploadUiBinding upload,
      @NonNull PiUploadStatusBinding uploadStatus) {
    this.rootView = rootView;
    this.camera = camera;
    this.overview = overview;
    this.preview = preview;
    this.upload = upload;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static PiFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static PiFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent still supplies layout
    // params but inflate returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.pi_fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves this labelled block by break while id still holds that lookup's id, so
    // the error below names the first missing view in check order; for example, camera found but
    // overview absent reports overview.
    missingId: {
      id = R.id.camera;
      View camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }
      PiCameraBinding binding_camera = PiCameraBinding.bind(camera);

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }
      PiFragmentPhotoOverviewBinding binding_overview = PiFragmentPhotoOverviewBinding.bind(overview);

      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      PiCameraReviewBinding binding_preview = PiCameraReviewBinding.bind(preview);

      id = R.id.upload;
      View upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }
      PiUploadUiBinding binding_upload = PiUploadUiBinding.bind(upload);

      id = R.id.upload_status;
      View uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }
      PiUploadStatusBinding binding_uploadStatus = PiUploadStatusBinding.bind(uploadStatus);

      // Reached only when all five lookups succeed; the cast assumes the layout's top element is a
      // LinearLayout and throws ClassCastException otherwise.
      return new PiFragmentPhotoBinding((LinearLayout) rootView, binding_camera, binding_overview,
          binding_preview, binding_upload, binding_uploadStatus);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
