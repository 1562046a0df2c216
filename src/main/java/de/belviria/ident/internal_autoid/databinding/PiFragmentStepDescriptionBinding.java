/*
 * Binds the step-description layout to typed view references, so callers reach its step rows,
 * image, titles and continue button without their own lookups. The inflate overloads build the
 * view tree from the layout resource and hand its root to bind. bind looks up each required child
 * by ID and either returns a binding holding them all or throws, naming the first ID it could not
 * find. Once built, the binding only holds references and reads nothing after construction.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_autoid.R;

/**
 * Every view field is final and set once in the private constructor, so instances come only from
 * bind, either directly or through inflate.
 */
public final class PiFragmentStepDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinueStandard;

  @NonNull
  public final TextView descriptionStepOne;

  @NonNull
  public final TextView descriptionStepThree;

  @NonNull
  public final TextView descriptionStepTwo;

  @NonNull
  public final ImageView iconStepOne;

  @NonNull
  public final ImageView iconStepThree;

  @NonNull
  public final ImageView iconStepTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearOne;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that no binding exists without all of its views; bind null-checks each one before
   * calling it.
   */
  private PiFragmentStepDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinueStandard, @NonNull TextView descriptionStepOne,
      @NonNull TextView descriptionStepThree, @NonNull TextView descriptionStepTwo,
      @NonNull ImageView iconStepOne, @NonNull ImageView iconStepThree,
      @NonNull ImageView iconStepTwo, @NonNull ImageView image, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearRoot, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout linearTwo, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinueStandard = btnContinueStandard;
    this.descriptionStepOne = descriptionStepOne;
    this.descriptionStepThree = descriptionStepThree;
    this.descriptionStepTwo = descriptionStepTwo;
    this.iconStepOne = iconStepOne;
    this.iconStepThree = iconStepThree;
    this.iconStepTwo = iconStepTwo;
    this.image = image;
    this.linearOne = linearOne;
    this.linearRoot = linearRoot;
    this.linearThree = linearThree;
    this.linearTwo = linearTwo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentStepDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentStepDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach applies the parent's layout
    // parameters to the root and leaves attaching to the explicit addView below; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.pi_fragment_step_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentStepDescriptionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    // A successful run returns from inside this block, so the statements after it run only after a
    // break.
    missingId: {
      id = R.id.btn_continue_standard;
      // Lookups run in field-name order, so when several views are absent the error names the
      // earliest; with icon_step_two and title both missing, the message names icon_step_two.
      MaterialButton btnContinueStandard = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueStandard == null) {
        break missingId;
      }

      id = R.id.description_step_one;
      TextView descriptionStepOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStepOne == null) {
        break missingId;
      }

      id = R.id.description_step_three;
      TextView descriptionStepThree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStepThree == null) {
        break missingId;
      }

      id = R.id.description_step_two;
      TextView descriptionStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStepTwo == null) {
        break missingId;
      }

      id = R.id.icon_step_one;
      ImageView iconStepOne = ViewBindings.findChildViewById(rootView, id);
      if (iconStepOne == null) {
        break missingId;
      }

      id = R.id.icon_step_three;
      ImageView iconStepThree = ViewBindings.findChildViewById(rootView, id);
      if (iconStepThree == null) {
        break missingId;
      }

      id = R.id.icon_step_two;
      ImageView iconStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconStepTwo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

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

      // Reached only after all 13 lookups succeeded; the same root object is passed both as
      // rootView and as linearRoot.
      return new PiFragmentStepDescriptionBinding((LinearLayout) rootView, btnContinueStandard,
          descriptionStepOne, descriptionStepThree, descriptionStepTwo, iconStepOne, iconStepThree,
          iconStepTwo, image, linearOne, linearRoot, linearThree, linearTwo, subtitle, title);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception text
    // shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
