/*
 * Binds the pi_fragment_verify_user_data_item layout, a LinearLayout row holding a key TextView
 * and a value TextSwitcher. inflate builds the row and passes it to bind, which finds both
 * children or throws a NullPointerException naming the missing one. A caller can inflate one row
 * per entry and attach it to a container by passing that container with attachToParent set to
 * true.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_video.R;

public final class PiFragmentVerifyUserDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  /**
   * A TextSwitcher rather than a TextView, so the value is changed through the switcher, which
   * swaps between its child views.
   */
  @NonNull
  public final TextSwitcher value;

  private PiFragmentVerifyUserDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView key, @NonNull TextSwitcher value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentVerifyUserDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentVerifyUserDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call creates a new, independent row, so adding several entries means calling inflate
    // once per entry.
    View root = inflater.inflate(R.layout.pi_fragment_verify_user_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentVerifyUserDataItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextSwitcher value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, and the cast requires the row's root to be a
      // LinearLayout.
      return new PiFragmentVerifyUserDataItemBinding((LinearLayout) rootView, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
