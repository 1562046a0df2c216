/*
 * Wraps one row of the pi_doc_check_result_row layout: the LinearLayout root plus two TextViews
 * with the ids key and value. bind fails with a NullPointerException naming the missing id if
 * either TextView is not found under the root.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_autoid.R;

public final class PiDocCheckResultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot; it is not searched for by id.
   */
  @NonNull
  public final LinearLayout docCheckRow;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  private PiDocCheckResultRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout docCheckRow, @NonNull TextView key, @NonNull TextView value) {
    this.rootView = rootView;
    this.docCheckRow = docCheckRow;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiDocCheckResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiDocCheckResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_doc_check_result_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiDocCheckResultRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly for docCheckRow, and the cast throws ClassCastException if the
      // row root is not a LinearLayout.
      LinearLayout docCheckRow = (LinearLayout) rootView;

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root appears twice: once as rootView and once as docCheckRow.
      return new PiDocCheckResultRowBinding((LinearLayout) rootView, docCheckRow, key, value);
    }
    // Reached only through a break, at which point id is either key or value, whichever was looked
    // up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
