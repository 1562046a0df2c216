/*
 * Binds the coupon-content layout: a FrameLayout whose children show the coupon image, title,
 * subtitle and footer, three labelled values, an error text and a loading indicator. inflate
 * builds the tree from the layout and hands the root to bind. bind looks up all 13 children by ID
 * and either constructs the binding or throws with the resource name of the first one it could not
 * find. Besides inflate, bind is also reached from PiCouponFragmentBinding, which passes it the
 * root of its included coupon content.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_basic.R;

public final class PiCouponContentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView billingNumber;

  @NonNull
  public final TextView caseId;

  @NonNull
  public final LinearLayout couponContent;

  @NonNull
  public final TextView couponFooter;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextView couponSubtitle;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView labelBillingNumber;

  @NonNull
  public final TextView labelCaseId;

  @NonNull
  public final TextView labelReferenceNumber;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView referenceNumber;

  /**
   * Receives only views that bind has already null-checked; nothing outside this class can call
   * it.
   */
  private PiCouponContentBinding(@NonNull FrameLayout rootView, @NonNull TextView billingNumber,
      @NonNull TextView caseId, @NonNull LinearLayout couponContent, @NonNull TextView couponFooter,
      @NonNull ImageView couponImage, @NonNull TextView couponSubtitle,
      @NonNull TextView couponTitle, @NonNull TextView errorText,
      @NonNull TextView labelBillingNumber, @NonNull TextView labelCaseId,
      @NonNull TextView labelReferenceNumber, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView referenceNumber) {
    this.rootView = rootView;
    this.billingNumber = billingNumber;
    this.caseId = caseId;
    this.couponContent = couponContent;
    this.couponFooter = couponFooter;
    this.couponImage = couponImage;
    this.couponSubtitle = couponSubtitle;
    this.couponTitle = couponTitle;
    this.errorText = errorText;
    this.labelBillingNumber = labelBillingNumber;
    this.labelCaseId = labelCaseId;
    this.labelReferenceNumber = labelReferenceNumber;
    this.loadingIndicator = loadingIndicator;
    this.referenceNumber = referenceNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiCouponContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent, so the root has no container layout parameters until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiCouponContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout parameters and
    // leaves attachment to addView; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pi_coupon_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiCouponContentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    // Success returns from inside this block, so the statements after it run only after a break.
    missingId: {
      id = R.id.billing_number;
      // Lookups are ordered by field name; with coupon_title and error_text both absent, the
      // message names coupon_title.
      TextView billingNumber = ViewBindings.findChildViewById(rootView, id);
      if (billingNumber == null) {
        break missingId;
      }

      id = R.id.case_id;
      TextView caseId = ViewBindings.findChildViewById(rootView, id);
      if (caseId == null) {
        break missingId;
      }

      id = R.id.coupon_content;
      LinearLayout couponContent = ViewBindings.findChildViewById(rootView, id);
      if (couponContent == null) {
        break missingId;
      }

      id = R.id.coupon_footer;
      TextView couponFooter = ViewBindings.findChildViewById(rootView, id);
      if (couponFooter == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.coupon_subtitle;
      TextView couponSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponSubtitle == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.label_billing_number;
      TextView labelBillingNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelBillingNumber == null) {
        break missingId;
      }

      id = R.id.label_case_id;
      TextView labelCaseId = ViewBindings.findChildViewById(rootView, id);
      if (labelCaseId == null) {
        break missingId;
      }

      id = R.id.label_reference_number;
      TextView labelReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceNumber == null) {
        break missingId;
      }

      // The ProgressBar is required just like the text views; bind treats none of its children as
      // optional.
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.reference_number;
      TextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all 13 children were found, so a root of another
      // type fails here with ClassCastException, also when bound from the include in
      // PiCouponFragmentBinding.
      return new PiCouponContentBinding((FrameLayout) rootView, billingNumber, caseId,
          couponContent, couponFooter, couponImage, couponSubtitle, couponTitle, errorText,
          labelBillingNumber, labelCaseId, labelReferenceNumber, loadingIndicator, referenceNumber);
    }
    // Converts the failing numeric ID into its package:type/name resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
