/*
 * Inflates or wraps the camera screen layout, exposing thirteen child views as typed fields: a
 * camera PreviewView, trigger and camera-switch image buttons, a tab layout and view pager, a
 * template container with next and previous images, and text views for title, help and remaining
 * time. bind walks the IDs in the fixed order of the fields below a LinearLayout root, stopping at
 * the first null, and only a fully resolved set reaches the private constructor. The inflate
 * overloads serve a new view tree; bind serves one already inflated.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.belviria.ident.internal_core.R;

public final class PiCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView maskFvlc;

  /**
   * Typed as the CameraX PreviewView, so callers can use it without casting.
   */
  @NonNull
  public final PreviewView piCameraViewFinder;

  @NonNull
  public final TextView piTitle;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ImageButton switchCameraButton;

  /**
   * The tab layout and view pager are separate fields; nothing in this class links them to each
   * other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout templateContainer;

  @NonNull
  public final ImageView templateNavigateNext;

  @NonNull
  public final ImageView templateNavigatePrevious;

  @NonNull
  public final ImageButton triggerButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views in the same order bind resolves them; the constructor does no checks, so it is
   * private and reached only after every lookup succeeded.
   */
  private PiCameraBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout controlContainer,
      @NonNull TextView helpText, @NonNull ImageView maskFvlc,
      @NonNull PreviewView piCameraViewFinder, @NonNull TextView piTitle,
      @NonNull TextView remainingTime, @NonNull ImageButton switchCameraButton,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout templateContainer,
      @NonNull ImageView templateNavigateNext, @NonNull ImageView templateNavigatePrevious,
      @NonNull ImageButton triggerButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.helpText = helpText;
    this.maskFvlc = maskFvlc;
    this.piCameraViewFinder = piCameraViewFinder;
    this.piTitle = piTitle;
    this.remainingTime = remainingTime;
    this.switchCameraButton = switchCameraButton;
    this.tabLayout = tabLayout;
    this.templateContainer = templateContainer;
    this.templateNavigateNext = templateNavigateNext;
    this.templateNavigatePrevious = templateNavigatePrevious;
    this.triggerButton = triggerButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the camera layout's root rather than parent, while
    // parent still shapes its layout params; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.pi_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiCameraBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // With thirteen lookups in sequence, the error names only the first missing ID in this order;
    // once that one is present, a later missing ID is reported on the next run.
    missingId: {
      id = R.id.control_container;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.mask_fvlc;
      ImageView maskFvlc = ViewBindings.findChildViewById(rootView, id);
      if (maskFvlc == null) {
        break missingId;
      }

      id = R.id.pi_camera_view_finder;
      PreviewView piCameraViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (piCameraViewFinder == null) {
        break missingId;
      }

      id = R.id.pi_title;
      TextView piTitle = ViewBindings.findChildViewById(rootView, id);
      if (piTitle == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.switch_camera_button;
      ImageButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at the assignment, not as a missing view.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.template_container;
      RelativeLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.template_navigate_next;
      ImageView templateNavigateNext = ViewBindings.findChildViewById(rootView, id);
      if (templateNavigateNext == null) {
        break missingId;
      }

      id = R.id.template_navigate_previous;
      ImageView templateNavigatePrevious = ViewBindings.findChildViewById(rootView, id);
      if (templateNavigatePrevious == null) {
        break missingId;
      }

      id = R.id.trigger_button;
      ImageButton triggerButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; since the children were already
      // found, a wrong root type surfaces only here.
      return new PiCameraBinding((LinearLayout) rootView, controlContainer, helpText, maskFvlc,
          piCameraViewFinder, piTitle, remainingTime, switchCameraButton, tabLayout,
          templateContainer, templateNavigateNext, templateNavigatePrevious, triggerButton,
          viewPager);
    }
    // Resources.getResourceName yields package:type/entry, for example a name ending in
    // id/view_pager when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
