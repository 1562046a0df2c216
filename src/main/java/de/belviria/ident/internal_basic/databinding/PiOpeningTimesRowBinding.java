/*
 * Inflates or wraps one opening-times row: a text view for the days and a nested LinearLayout
 * container, exposed as typed fields. bind looks both up below the root in the order days_in_week,
 * then times_container, so when both are missing the error names days_in_week.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_basic.R;

public final class PiOpeningTimesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysInWeek;

  /**
   * Exposed as its concrete LinearLayout type, so callers can add child views to it without
   * casting.
   */
  @NonNull
  public final LinearLayout timesContainer;

  private PiOpeningTimesRowBinding(@NonNull LinearLayout rootView, @NonNull TextView daysInWeek,
      @NonNull LinearLayout timesContainer) {
    this.rootView = rootView;
    this.daysInWeek = daysInWeek;
    this.timesContainer = timesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiOpeningTimesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiOpeningTimesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the row itself, not parent; when
    // attachToParent is true the row is added by hand, and a null parent in that case throws at
    // addView.
    View root = inflater.inflate(R.layout.pi_opening_times_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiOpeningTimesRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.days_in_week;
      TextView daysInWeek = ViewBindings.findChildViewById(rootView, id);
      if (daysInWeek == null) {
        break missingId;
      }

      id = R.id.times_container;
      LinearLayout timesContainer = ViewBindings.findChildViewById(rootView, id);
      if (timesContainer == null) {
        break missingId;
      }

      return new PiOpeningTimesRowBinding((LinearLayout) rootView, daysInWeek, timesContainer);
    }
    // Reached only through a break, so id is the ID of the first child for which findChildViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
