/*
 * Binds the pi_fragment_verify_user_data layout, a RelativeLayout with a title and a LinearLayout
 * container. bind requires both children and the root class, and inflate runs it straight after
 * inflating. The container is presumably filled with rows bound by
 * PiFragmentVerifyUserDataItemBinding, but no such code appears here.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_video.R;

public final class PiFragmentVerifyUserDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout, so the view with ID id_card_data_item_container must be a LinearLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout idCardDataItemContainer;

  @NonNull
  public final TextView idCardDataTitle;

  private PiFragmentVerifyUserDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idCardDataItemContainer, @NonNull TextView idCardDataTitle) {
    this.rootView = rootView;
    this.idCardDataItemContainer = idCardDataItemContainer;
    this.idCardDataTitle = idCardDataTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentVerifyUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentVerifyUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_fragment_verify_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentVerifyUserDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    // With two children, there are three outcomes: the container is missing and its ID is
    // reported, the title is missing and its ID is reported, or both are found and the root is
    // cast.
    missingId: {
      id = R.id.id_card_data_item_container;
      LinearLayout idCardDataItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCardDataItemContainer == null) {
        break missingId;
      }

      id = R.id.id_card_data_title;
      TextView idCardDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (idCardDataTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is what makes getRoot's narrowed return type valid.
      return new PiFragmentVerifyUserDataBinding((RelativeLayout) rootView,
          idCardDataItemContainer, idCardDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
