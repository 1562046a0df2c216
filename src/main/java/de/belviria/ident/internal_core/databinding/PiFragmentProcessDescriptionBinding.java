/*
 * Gives typed access to the pi_fragment_process_description layout: a LinearLayout root with six
 * required children, namely four TextViews, a TabLayout and a ViewPager2. The inflate overloads
 * build the tree and delegate to bind. bind finds each child by ID and returns one immutable
 * instance, or throws a NullPointerException naming the first ID it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.belviria.ident.internal_core.R;

public final class PiFragmentProcessDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final TextView faqLink;

  @NonNull
  public final TextView legalLink;

  /**
   * Only references are held here; linking tabLayout to viewPager, if wanted, is left to the code
   * that uses this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView welcomeTitle;

  private PiFragmentProcessDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalInfo, @NonNull TextView faqLink, @NonNull TextView legalLink,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.faqLink = faqLink;
    this.legalLink = legalLink;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentProcessDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no container layout params; the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentProcessDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachment is the explicit addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.pi_fragment_process_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentProcessDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order below with id set first, so if faq_link and view_pager are both
    // absent the message names faq_link.
    missingId: {
      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.faq_link;
      TextView faqLink = ViewBindings.findChildViewById(rootView, id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.legal_link;
      TextView legalLink = ViewBindings.findChildViewById(rootView, id);
      if (legalLink == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // All six children were found; the cast requires rootView itself to be a LinearLayout.
      return new PiFragmentProcessDescriptionBinding((LinearLayout) rootView, additionalInfo,
          faqLink, legalLink, tabLayout, viewPager, welcomeTitle);
    }
    // getResourceName turns the ID number into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
