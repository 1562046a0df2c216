/*
 * Binds the pi_fragment_photo_overview layout, a LinearLayout root with an upload button, a
 * data-field container and a scroll view, to typed fields. Both inflate overloads create the tree
 * and delegate to bind, which looks up the three views by id and throws on the first one absent.
 * The photo screen binding builds one of these for its overview part.
 */
package de.belviria.ident.internal_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_photo.R;

public final class PiFragmentPhotoOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpload;

  /**
   * Exposed as a plain container; this class only holds it and adds no children itself.
   */
  @NonNull
  public final LinearLayout dataFieldsContainer;

  @NonNull
  public final ScrollView photoOverview;

  private PiFragmentPhotoOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpload, @NonNull LinearLayout dataFieldsContainer,
      @NonNull ScrollView photoOverview) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.dataFieldsContainer = dataFieldsContainer;
    this.photoOverview = photoOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentPhotoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static PiFragmentPhotoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not parent; attaching happens only
    // through addView when requested.
    View root = inflater.inflate(R.layout.pi_fragment_photo_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentPhotoOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_upload;
      // The lookup's generic result is cast to the variable's type on assignment, so a view with
      // this id but another class fails with ClassCastException here rather than returning null.
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.data_fields_container;
      LinearLayout dataFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataFieldsContainer == null) {
        break missingId;
      }

      id = R.id.photo_overview;
      ScrollView photoOverview = ViewBindings.findChildViewById(rootView, id);
      if (photoOverview == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new PiFragmentPhotoOverviewBinding((LinearLayout) rootView, btnUpload,
          dataFieldsContainer, photoOverview);
    }
    // id holds whichever lookup broke out of the block, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
