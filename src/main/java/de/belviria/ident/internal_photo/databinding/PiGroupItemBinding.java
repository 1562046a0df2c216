/*
 * Binds the pi_group_item layout, a LinearLayout holding a title text and a container for step
 * items, to two typed fields. inflate builds the tree, optionally attaching it to a parent, and
 * bind checks both ids in order before constructing the binding.
 */
package de.belviria.ident.internal_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_photo.R;

public final class PiGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTitle;

  /**
   * Only held here; this class never adds children to it.
   */
  @NonNull
  public final LinearLayout stepItemContainer;

  private PiGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle,
      @NonNull LinearLayout stepItemContainer) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.stepItemContainer = stepItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static PiGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params while keeping the returned
    // view the layout root that bind expects.
    View root = inflater.inflate(R.layout.pi_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // group_title is checked first, so if both views are missing the error names group_title.
    missingId: {
      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.step_item_container;
      LinearLayout stepItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepItemContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PiGroupItemBinding((LinearLayout) rootView, groupTitle, stepItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
