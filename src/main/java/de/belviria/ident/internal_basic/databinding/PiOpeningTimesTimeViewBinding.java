/*
 * Wraps a layout whose root is itself a TextView, so rootView and times refer to the same view
 * object and no child lookup is done.
 */
package de.belviria.ident.internal_basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belviria.ident.internal_basic.R;

public final class PiOpeningTimesTimeViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; getRoot and this field both give the one TextView.
   */
  @NonNull
  public final TextView times;

  private PiOpeningTimesTimeViewBinding(@NonNull TextView rootView, @NonNull TextView times) {
    this.rootView = rootView;
    this.times = times;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PiOpeningTimesTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiOpeningTimesTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_opening_times_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiOpeningTimesTimeViewBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the child lookups other bindings do, failing with
    // the parameter name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView raises ClassCastException here.
    TextView times = (TextView) rootView;
    return new PiOpeningTimesTimeViewBinding((TextView) rootView, times);
  }
}
