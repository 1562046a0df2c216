/*
 * Binds the pi_feedback_rating_bar_item layout, a LinearLayout root with two plain Views and a
 * TextView marker. inflate always finishes in bind. bind builds the binding only after all three
 * children are found by id, so its fields are never null.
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

import de.belviria.ident.internal_core.R;

public final class PiFeedbackRatingBarItemBinding implements ViewBinding {
  /**
   * The root itself, returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View highlightBottom;

  @NonNull
  public final View highlightTop;

  @NonNull
  public final TextView marker;

  private PiFeedbackRatingBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull View highlightBottom, @NonNull View highlightTop, @NonNull TextView marker) {
    this.rootView = rootView;
    this.highlightBottom = highlightBottom;
    this.highlightTop = highlightTop;
    this.marker = marker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFeedbackRatingBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFeedbackRatingBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the result is the item root. An attachToParent
    // of true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.pi_feedback_rating_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFeedbackRatingBarItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run highlight_bottom, then highlight_top, then marker. If both highlights are
    // absent, the message names highlight_bottom.
    missingId: {
      id = R.id.highlight_bottom;
      View highlightBottom = ViewBindings.findChildViewById(rootView, id);
      if (highlightBottom == null) {
        break missingId;
      }

      id = R.id.highlight_top;
      View highlightTop = ViewBindings.findChildViewById(rootView, id);
      if (highlightTop == null) {
        break missingId;
      }

      id = R.id.marker;
      TextView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PiFeedbackRatingBarItemBinding((LinearLayout) rootView, highlightBottom,
          highlightTop, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
