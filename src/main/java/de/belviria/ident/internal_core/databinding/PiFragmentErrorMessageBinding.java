/*
 * Gives typed, non-null access to the views of the pi_fragment_error_message layout under its
 * LinearLayout root. Either inflate overload builds the tree from that layout and passes its root
 * to bind, which looks up the nine required child views by ID and stores them with the root in one
 * immutable instance. bind can also be called on a tree inflated elsewhere. If any child is
 * absent, binding stops with a NullPointerException naming the ID, so an instance exists only when
 * every field is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_core.R;

public final class PiFragmentErrorMessageBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; its LinearLayout type holds because bind casts
   * the root to LinearLayout before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonSecondaryAction;

  @NonNull
  public final TextView caseId;

  @NonNull
  public final TextView caseIdHint;

  @NonNull
  public final LinearLayout caseIdHintContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PiFragmentErrorMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCopy, @NonNull MaterialButton buttonBack,
      @NonNull MaterialButton buttonSecondaryAction, @NonNull TextView caseId,
      @NonNull TextView caseIdHint, @NonNull LinearLayout caseIdHintContainer,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.buttonBack = buttonBack;
    this.buttonSecondaryAction = buttonSecondaryAction;
    this.caseId = caseId;
    this.caseIdHint = caseIdHint;
    this.caseIdHintContainer = caseIdHintContainer;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container and
    // the view stays detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for resolving layout params while attachToRoot stays false, which
    // leaves attachment to the explicit addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pi_fragment_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentErrorMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still holds the first ID that was not
    // found; lookups run in the order below, so with both case_id and title absent the message
    // names case_id.
    missingId: {
      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.button_back;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_secondary_action;
      MaterialButton buttonSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondaryAction == null) {
        break missingId;
      }

      id = R.id.case_id;
      TextView caseId = ViewBindings.findChildViewById(rootView, id);
      if (caseId == null) {
        break missingId;
      }

      id = R.id.case_id_hint;
      TextView caseIdHint = ViewBindings.findChildViewById(rootView, id);
      if (caseIdHint == null) {
        break missingId;
      }

      id = R.id.case_id_hint_container;
      LinearLayout caseIdHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (caseIdHintContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires rootView itself to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new PiFragmentErrorMessageBinding((LinearLayout) rootView, btnCopy, buttonBack,
          buttonSecondaryAction, caseId, caseIdHint, caseIdHintContainer, image, subtitle, title);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
