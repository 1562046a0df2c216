/*
 * Gives typed access to the pi_methodselection_item layout: a LinearLayout root and twelve
 * required children. These include a start MaterialButton, two ImageViews, five TextViews, two
 * LinearLayouts, a CardView and a separator View. The inflate overloads build the tree from the
 * layout and pass its root to bind, which checks each child by ID in a fixed order and returns one
 * immutable instance. The first missing child makes bind throw a NullPointerException naming its
 * ID, so every field of a returned instance is non-null.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_core.R;

public final class PiMethodselectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStartIdentMethod;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disabledInfo;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout identMethodDetails;

  /**
   * Found by searching below the root, so this is a descendant LinearLayout distinct from the one
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout identMethodItem;

  /**
   * Bound as a CardView, so a view of another type under the infoLayout ID fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final CardView infoLayout;

  /**
   * Plain View, so any view class under separator_line is accepted.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView title;

  private PiMethodselectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnStartIdentMethod, @NonNull TextView description,
      @NonNull TextView disabledInfo, @NonNull ImageView expandIcon, @NonNull TextView faq,
      @NonNull TextView footer, @NonNull ImageView icon, @NonNull LinearLayout identMethodDetails,
      @NonNull LinearLayout identMethodItem, @NonNull CardView infoLayout,
      @NonNull View separatorLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnStartIdentMethod = btnStartIdentMethod;
    this.description = description;
    this.disabledInfo = disabledInfo;
    this.expandIcon = expandIcon;
    this.faq = faq;
    this.footer = footer;
    this.icon = icon;
    this.identMethodDetails = identMethodDetails;
    this.identMethodItem = identMethodItem;
    this.infoLayout = infoLayout;
    this.separatorLine = separatorLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiMethodselectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached without container layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiMethodselectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachment is the explicit addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.pi_methodselection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiMethodselectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves the first absent ID in it; lookups run
    // in the order below, so with both footer and title absent the message names footer.
    missingId: {
      id = R.id.btn_start_ident_method;
      MaterialButton btnStartIdentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnStartIdentMethod == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disabledInfo;
      TextView disabledInfo = ViewBindings.findChildViewById(rootView, id);
      if (disabledInfo == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ident_method_details;
      LinearLayout identMethodDetails = ViewBindings.findChildViewById(rootView, id);
      if (identMethodDetails == null) {
        break missingId;
      }

      id = R.id.ident_method_item;
      LinearLayout identMethodItem = ViewBindings.findChildViewById(rootView, id);
      if (identMethodItem == null) {
        break missingId;
      }

      // The IDs disabledInfo and infoLayout are camelCase in the resources, unlike the rest, and
      // these R.id references compile only while those resource names stay as they are.
      id = R.id.infoLayout;
      CardView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new PiMethodselectionItemBinding((LinearLayout) rootView, btnStartIdentMethod,
          description, disabledInfo, expandIcon, faq, footer, icon, identMethodDetails,
          identMethodItem, infoLayout, separatorLine, title);
    }
    // getResourceName converts the numeric ID to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
