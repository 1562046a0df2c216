/*
 * Binds the pi_fragment_method_selection layout: its LinearLayout root plus two required children,
 * a LinearLayout and a TextView header, found by ID. The inflate overloads build the tree and
 * delegate to bind, which throws a NullPointerException naming the first ID it cannot find.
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

public final class PiFragmentMethodSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout piMethodSelectionContent;

  @NonNull
  public final TextView piMethodSelectionHeader;

  private PiFragmentMethodSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout piMethodSelectionContent,
      @NonNull TextView piMethodSelectionHeader) {
    this.rootView = rootView;
    this.piMethodSelectionContent = piMethodSelectionContent;
    this.piMethodSelectionHeader = piMethodSelectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentMethodSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; callers must attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentMethodSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params; attachToParent true adds the root through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pi_fragment_method_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentMethodSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each ID before its lookup, so with both children absent the message names
    // pi_method_selection_content, the first one checked.
    missingId: {
      id = R.id.pi_method_selection_content;
      LinearLayout piMethodSelectionContent = ViewBindings.findChildViewById(rootView, id);
      if (piMethodSelectionContent == null) {
        break missingId;
      }

      id = R.id.pi_method_selection_header;
      TextView piMethodSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (piMethodSelectionHeader == null) {
        break missingId;
      }

      // Casting requires the root view itself to be a LinearLayout.
      return new PiFragmentMethodSelectionBinding((LinearLayout) rootView, piMethodSelectionContent,
          piMethodSelectionHeader);
    }
    // getResourceName yields the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
