/*
 * Binds the pi_step_item layout, a LinearLayout row with a document icon, a state icon, a title,
 * an error text and an included separator, to typed fields. inflate creates the row and hands it
 * to bind, which looks up the five children in a fixed order, wraps the separator in its own
 * binding and throws naming the first id not found.
 */
package de.belviria.ident.internal_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.databinding.PiSeparatorBinding;
import de.belviria.ident.internal_photo.R;

public final class PiStepItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final TextView errorText;

  /**
   * A nested binding, not a view; its root and inner views come from the separator layout's own
   * binding.
   */
  @NonNull
  public final PiSeparatorBinding separator;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stepTitle;

  private PiStepItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView documentIcon,
      @NonNull TextView errorText, @NonNull PiSeparatorBinding separator,
      @NonNull ImageView stateIcon, @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.documentIcon = documentIcon;
    this.errorText = errorText;
    this.separator = separator;
    this.stateIcon = stateIcon;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true; passing it otherwise still
   * lends its layout params to the inflated row.
   */
  @NonNull
  public static PiStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself rather than parent.
    View root = inflater.inflate(R.layout.pi_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiStepItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so with both error_text and step_title absent the error names
    // error_text.
    missingId: {
      id = R.id.document_icon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.separator;
      // Taken as a plain View because it is an included layout; typed access comes from wrapping
      // it on the next step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      PiSeparatorBinding binding_separator = PiSeparatorBinding.bind(separator);

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the layout's top, otherwise ClassCastException.
      return new PiStepItemBinding((LinearLayout) rootView, documentIcon, errorText,
          binding_separator, stateIcon, stepTitle);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
