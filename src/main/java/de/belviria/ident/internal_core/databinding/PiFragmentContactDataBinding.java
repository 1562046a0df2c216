/*
 * Binds the pi_fragment_contact_data layout, whose root is a LinearLayout, exposing a
 * MaterialButton, a LinearLayout child and a TextView found by id. bind performs three lookups in
 * order and builds the binding only if all succeed. The fourth public field, containerEnterCaseId,
 * is the root itself and needs no lookup. Both inflate overloads end in bind.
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

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_core.R;

public final class PiFragmentContactDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirmContactData;

  @NonNull
  public final LinearLayout contactDataLayout;

  /**
   * The same object as rootView. It is reached by casting the root, not by searching the children.
   */
  @NonNull
  public final LinearLayout containerEnterCaseId;

  @NonNull
  public final TextView textViewContactDataTitle;

  private PiFragmentContactDataBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonConfirmContactData, @NonNull LinearLayout contactDataLayout,
      @NonNull LinearLayout containerEnterCaseId, @NonNull TextView textViewContactDataTitle) {
    this.rootView = rootView;
    this.buttonConfirmContactData = buttonConfirmContactData;
    this.contactDataLayout = contactDataLayout;
    this.containerEnterCaseId = containerEnterCaseId;
    this.textViewContactDataTitle = textViewContactDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentContactDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentContactDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pi_fragment_contact_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentContactDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Three lookups run in sequence. With both the button and the title missing, the error names
    // button_confirm_contact_data, the first one checked.
    missingId: {
      id = R.id.button_confirm_contact_data;
      MaterialButton buttonConfirmContactData = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmContactData == null) {
        break missingId;
      }

      id = R.id.contact_data_layout;
      LinearLayout contactDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDataLayout == null) {
        break missingId;
      }

      // The root is reused by cast, so no id is checked for this field and it can never appear in
      // the missing-view message. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout containerEnterCaseId = (LinearLayout) rootView;

      // Only reached after the button and the contact_data_layout child were both found.
      id = R.id.textView_contact_data_title;
      TextView textViewContactDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactDataTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as containerEnterCaseId.
      return new PiFragmentContactDataBinding((LinearLayout) rootView, buttonConfirmContactData,
          contactDataLayout, containerEnterCaseId, textViewContactDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
