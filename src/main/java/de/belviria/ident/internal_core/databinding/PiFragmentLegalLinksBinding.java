/*
 * Gives typed access to the four required children of the pi_fragment_legal_links layout, two
 * separator Views and two TextViews, under a LinearLayout root. The inflate overloads build the
 * tree from that layout and hand its root to bind, which looks each child up by ID and returns one
 * immutable instance. The first absent child aborts binding with a NullPointerException naming its
 * ID.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.R;

public final class PiFragmentLegalLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under separator_line_1, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View separatorLine1;

  @NonNull
  public final View separatorLine2;

  @NonNull
  public final TextView tvAdditionalPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private PiFragmentLegalLinksBinding(@NonNull LinearLayout rootView,
      @NonNull View separatorLine1, @NonNull View separatorLine2,
      @NonNull TextView tvAdditionalPrivacyPolicy, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.separatorLine1 = separatorLine1;
    this.separatorLine2 = separatorLine2;
    this.tvAdditionalPrivacyPolicy = tvAdditionalPrivacyPolicy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentLegalLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and unparented; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentLegalLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pi_fragment_legal_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentLegalLinksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and id tracks the current one, so if separator_line_2 and
    // tv_privacy_policy are both absent the message names separator_line_2.
    missingId: {
      id = R.id.separator_line_1;
      View separatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine1 == null) {
        break missingId;
      }

      id = R.id.separator_line_2;
      View separatorLine2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine2 == null) {
        break missingId;
      }

      id = R.id.tv_additional_privacy_policy;
      TextView tvAdditionalPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new PiFragmentLegalLinksBinding((LinearLayout) rootView, separatorLine1,
          separatorLine2, tvAdditionalPrivacyPolicy, tvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
