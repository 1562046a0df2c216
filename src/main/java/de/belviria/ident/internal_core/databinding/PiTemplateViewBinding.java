/*
 * Binds the pi_template_view layout, whose FrameLayout root holds two image views, image_solid and
 * image_wire. Both inflate overloads end in bind, which finds the two images in that order and
 * throws for the first one that is absent.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.R;

public final class PiTemplateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageSolid;

  @NonNull
  public final ImageView imageWire;

  private PiTemplateViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageSolid,
      @NonNull ImageView imageWire) {
    this.rootView = rootView;
    this.imageSolid = imageSolid;
    this.imageWire = imageWire;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiTemplateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    // Attaching happens through addView when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pi_template_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiTemplateViewBinding bind(@NonNull View rootView) {
    // Breaks to missingId with the id of the first child that is not found.
    int id;
    missingId: {
      id = R.id.image_solid;
      ImageView imageSolid = ViewBindings.findChildViewById(rootView, id);
      if (imageSolid == null) {
        break missingId;
      }

      id = R.id.image_wire;
      ImageView imageWire = ViewBindings.findChildViewById(rootView, id);
      if (imageWire == null) {
        break missingId;
      }

      // Reached only once both images are found. The FrameLayout cast fails if the layout's root
      // is of another type.
      return new PiTemplateViewBinding((FrameLayout) rootView, imageSolid, imageWire);
    }
    // With image_solid present but image_wire absent, id is R.id.image_wire and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
