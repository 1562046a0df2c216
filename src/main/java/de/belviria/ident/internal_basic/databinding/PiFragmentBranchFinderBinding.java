/*
 * Binds the branch-finder screen, a CoordinatorLayout root containing the included bottom sheet.
 * bind casts the root, finds the include by ID and builds its PiBranchFinderBottomSheetBinding, so
 * the sheet's ten members are checked as part of this call.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_basic.R;

public final class PiFragmentBranchFinderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by lookup, so it equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout branchFinderWrapper;

  @NonNull
  public final PiBranchFinderBottomSheetBinding piBranchFinderBottomSheet;

  private PiFragmentBranchFinderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout branchFinderWrapper,
      @NonNull PiBranchFinderBottomSheetBinding piBranchFinderBottomSheet) {
    this.rootView = rootView;
    this.branchFinderWrapper = branchFinderWrapper;
    this.piBranchFinderBottomSheet = piBranchFinderBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentBranchFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentBranchFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pi_fragment_branch_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentBranchFinderBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CoordinatorLayout throws ClassCastException
      // before any ID lookup.
      CoordinatorLayout branchFinderWrapper = (CoordinatorLayout) rootView;

      id = R.id.pi_branch_finder_bottom_sheet;
      View piBranchFinderBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (piBranchFinderBottomSheet == null) {
        break missingId;
      }
      // A failure inside the bottom sheet, such as a missing separator_bottom, throws from that
      // bind and names the bottom sheet's ID, not pi_branch_finder_bottom_sheet.
      PiBranchFinderBottomSheetBinding binding_piBranchFinderBottomSheet = PiBranchFinderBottomSheetBinding.bind(piBranchFinderBottomSheet);

      return new PiFragmentBranchFinderBinding((CoordinatorLayout) rootView, branchFinderWrapper,
          binding_piBranchFinderBottomSheet);
    }
    // Reached only when pi_branch_finder_bottom_sheet itself is absent, the one ID this method
    // looks up directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
