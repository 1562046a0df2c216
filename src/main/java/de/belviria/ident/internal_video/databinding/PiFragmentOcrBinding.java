/*
 * Binds the pi_fragment_ocr layout, whose LinearLayout root holds three included layouts, each
 * wrapped in its own binding class rather than kept as a plain view. Each child is found by ID and
 * handed straight to the nested binding's bind, which then checks its own children. A failure at
 * either level throws a NullPointerException naming the missing ID.
 */
package de.belviria.ident.internal_video.databinding;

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
import de.belviria.ident.internal_video.R;

public final class PiFragmentOcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PiCameraBinding camera;

  @NonNull
  public final PiCameraReviewBinding preview;

  @NonNull
  public final PiFragmentOcrResultBinding upload;

  private PiFragmentOcrBinding(@NonNull LinearLayout rootView, @NonNull PiCameraBinding camera,
      @NonNull PiCameraReviewBinding preview, @NonNull PiFragmentOcrResultBinding upload) {
    this.rootView = rootView;
    this.camera = camera;
    this.preview = preview;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_fragment_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentOcrBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.camera;
      // Looked up as a plain View because PiCameraBinding, not this class, knows the included
      // layout's type and children.
      View camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }
      // Nesting happens before the next lookup, so a view missing inside the camera layout throws
      // from PiCameraBinding.bind before preview is even checked.
      PiCameraBinding binding_camera = PiCameraBinding.bind(camera);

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
      // PiFragmentOcrResultBinding.bind casts its root to RelativeLayout, so the view with ID
      // upload must be one.
      PiFragmentOcrResultBinding binding_upload = PiFragmentOcrResultBinding.bind(upload);

      return new PiFragmentOcrBinding((LinearLayout) rootView, binding_camera, binding_preview,
          binding_upload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
