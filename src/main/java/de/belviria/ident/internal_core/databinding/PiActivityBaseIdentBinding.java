/*
 * Inflates or wraps the base identification screen layout: two continue buttons, a content
 * FrameLayout and an included toolbar whose own binding is nested inside. bind finds each child
 * below the root in a fixed order, stopping at the first one absent, and builds the nested toolbar
 * binding from the found view before constructing this one. Callers reach views inside the toolbar
 * through the toolbar field.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_core.R;

public final class PiActivityBaseIdentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinueAlternative;

  @NonNull
  public final MaterialButton btnContinueStandard;

  @NonNull
  public final FrameLayout piContent;

  /**
   * A nested binding built from the view with ID toolbar, not a View itself.
   */
  @NonNull
  public final PiToolbarBinding toolbar;

  private PiActivityBaseIdentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinueAlternative, @NonNull MaterialButton btnContinueStandard,
      @NonNull FrameLayout piContent, @NonNull PiToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnContinueAlternative = btnContinueAlternative;
    this.btnContinueStandard = btnContinueStandard;
    this.piContent = piContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiActivityBaseIdentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiActivityBaseIdentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself while parent only supplies
    // its layout params; the root is added to parent afterwards when requested.
    View root = inflater.inflate(R.layout.pi_activity_base_ident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiActivityBaseIdentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue_alternative;
      MaterialButton btnContinueAlternative = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAlternative == null) {
        break missingId;
      }

      id = R.id.btn_continue_standard;
      MaterialButton btnContinueStandard = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueStandard == null) {
        break missingId;
      }

      id = R.id.pi_content;
      FrameLayout piContent = ViewBindings.findChildViewById(rootView, id);
      if (piContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is handed to the toolbar's own binding type instead of
      // being cast here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by PiToolbarBinding.bind propagates straight out, bypassing the
      // missing-ID message built below.
      PiToolbarBinding binding_toolbar = PiToolbarBinding.bind(toolbar);

      return new PiActivityBaseIdentBinding((LinearLayout) rootView, btnContinueAlternative,
          btnContinueStandard, piContent, binding_toolbar);
    }
    // Only an outer child's ID can appear here; this method does not check the toolbar's inner
    // children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
