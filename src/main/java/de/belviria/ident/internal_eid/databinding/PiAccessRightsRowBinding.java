/*
 * Wraps the pi_access_rights_row layout, whose root is a lone TextView, so callers reach that view
 * as accessRight. Both inflate overloads end in bind, which only null-checks the view and casts
 * it.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belviria.ident.internal_eid.R;

public final class PiAccessRightsRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so setting its text changes the root itself.
   */
  @NonNull
  public final TextView accessRight;

  private PiAccessRightsRowBinding(@NonNull TextView rootView, @NonNull TextView accessRight) {
    this.rootView = rootView;
    this.accessRight = accessRight;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PiAccessRightsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiAccessRightsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the row itself rather than the parent, which is
    // what bind needs; attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.pi_access_rights_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiAccessRightsRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView accessRight = (TextView) rootView;

    return new PiAccessRightsRowBinding((TextView) rootView, accessRight);
  }
}
