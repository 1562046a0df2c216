/*
 * Binds the coupon screen: a NestedScrollView with a title, a subtitle and two included layouts,
 * the coupon content and a selection button. bind looks up each include's root and passes it to
 * the matching nested bind, so PiCouponContentBinding.bind checks its own 13 children as part of
 * this call. It then finds the two text views and casts the root. A missing ID in this layout
 * throws with that ID's name, while a missing child inside the coupon content throws from the
 * nested bind instead.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_basic.R;

public final class PiCouponFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding whose getRoot is the FrameLayout included under pi_coupon_content.
   */
  @NonNull
  public final PiCouponContentBinding piCouponContent;

  @NonNull
  public final PiMethodSelectionButtonBinding piMethodSelectionButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PiCouponFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull PiCouponContentBinding piCouponContent,
      @NonNull PiMethodSelectionButtonBinding piMethodSelectionButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.piCouponContent = piCouponContent;
    this.piMethodSelectionButton = piMethodSelectionButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PiCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attachment is done by addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pi_coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiCouponFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id.pi_coupon_content;
      View piCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (piCouponContent == null) {
        break missingId;
      }
      // Exceptions from this nested bind, whether a missing coupon child or a root that is not a
      // FrameLayout, leave this method before the remaining three IDs are checked.
      PiCouponContentBinding binding_piCouponContent = PiCouponContentBinding.bind(piCouponContent);

      id = R.id.pi_method_selection_button;
      View piMethodSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (piMethodSelectionButton == null) {
        break missingId;
      }
      PiMethodSelectionButtonBinding binding_piMethodSelectionButton = PiMethodSelectionButtonBinding.bind(piMethodSelectionButton);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, after all four lookups; a different root type gives
      // ClassCastException.
      return new PiCouponFragmentBinding((NestedScrollView) rootView, binding_piCouponContent,
          binding_piMethodSelectionButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
