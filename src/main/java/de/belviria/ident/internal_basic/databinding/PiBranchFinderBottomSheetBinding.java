/*
 * Binds the branch-finder bottom sheet: a NestedScrollView holding branch details, opening times,
 * a loading indicator, peek title texts and two included sub-layouts. bind looks up eight plain
 * views, then the roots of the two includes. It passes each include root to that include's own
 * bind, so the nested bindings exist before this one is constructed. A missing ID in this layout
 * ends the lookup with an exception naming it. Any exception thrown by a nested bind propagates
 * out unchanged.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_basic.R;
import de.belviria.ident.internal_core.databinding.PiSeparatorBinding;

public final class PiBranchFinderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView branchAddress;

  @NonNull
  public final LinearLayout branchDetailsContainer;

  @NonNull
  public final TextView branchType;

  @NonNull
  public final TextView denotation;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout openingTimesWrapper;

  @NonNull
  public final TextView peekSubtitle;

  @NonNull
  public final TextView peekTitle;

  /**
   * Binding for the included selection-button layout, built from the include's root view rather
   * than held as a plain view reference.
   */
  @NonNull
  public final PiMethodSelectionButtonBinding piMethodSelectionButton;

  /**
   * Binding for the included separator, built the same way as piMethodSelectionButton.
   */
  @NonNull
  public final PiSeparatorBinding separatorBottom;

  private PiBranchFinderBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView branchAddress, @NonNull LinearLayout branchDetailsContainer,
      @NonNull TextView branchType, @NonNull TextView denotation,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout openingTimesWrapper,
      @NonNull TextView peekSubtitle, @NonNull TextView peekTitle,
      @NonNull PiMethodSelectionButtonBinding piMethodSelectionButton,
      @NonNull PiSeparatorBinding separatorBottom) {
    this.rootView = rootView;
    this.branchAddress = branchAddress;
    this.branchDetailsContainer = branchDetailsContainer;
    this.branchType = branchType;
    this.denotation = denotation;
    this.loadingIndicator = loadingIndicator;
    this.openingTimesWrapper = openingTimesWrapper;
    this.peekSubtitle = peekSubtitle;
    this.peekTitle = peekTitle;
    this.piMethodSelectionButton = piMethodSelectionButton;
    this.separatorBottom = separatorBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PiBranchFinderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiBranchFinderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; addView attaches afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pi_branch_finder_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiBranchFinderBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    // Lookups follow field-name order, so among several absent views the error names the one whose
    // field sorts first; peek_title, for example, is reported before separator_bottom.
    missingId: {
      id = R.id.branch_address;
      TextView branchAddress = ViewBindings.findChildViewById(rootView, id);
      if (branchAddress == null) {
        break missingId;
      }

      id = R.id.branch_details_container;
      LinearLayout branchDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (branchDetailsContainer == null) {
        break missingId;
      }

      id = R.id.branch_type;
      TextView branchType = ViewBindings.findChildViewById(rootView, id);
      if (branchType == null) {
        break missingId;
      }

      id = R.id.denotation;
      TextView denotation = ViewBindings.findChildViewById(rootView, id);
      if (denotation == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.opening_times_wrapper;
      LinearLayout openingTimesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (openingTimesWrapper == null) {
        break missingId;
      }

      id = R.id.peek_subtitle;
      TextView peekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (peekSubtitle == null) {
        break missingId;
      }

      id = R.id.peek_title;
      TextView peekTitle = ViewBindings.findChildViewById(rootView, id);
      if (peekTitle == null) {
        break missingId;
      }

      id = R.id.pi_method_selection_button;
      // The include's root is found as a plain View; its typed children are resolved by the nested
      // binding below.
      View piMethodSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (piMethodSelectionButton == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method at once, before separator_bottom is
      // checked.
      PiMethodSelectionButtonBinding binding_piMethodSelectionButton = PiMethodSelectionButtonBinding.bind(piMethodSelectionButton);

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }
      PiSeparatorBinding binding_separatorBottom = PiSeparatorBinding.bind(separatorBottom);

      // The root is cast to NestedScrollView only after every lookup succeeded; a different root
      // type fails here with ClassCastException.
      return new PiBranchFinderBottomSheetBinding((NestedScrollView) rootView, branchAddress,
          branchDetailsContainer, branchType, denotation, loadingIndicator, openingTimesWrapper,
          peekSubtitle, peekTitle, binding_piMethodSelectionButton, binding_separatorBottom);
    }
    // Resolves the failing ID to its resource name; only IDs looked up directly in this method
    // reach this point, not those checked inside the nested bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
