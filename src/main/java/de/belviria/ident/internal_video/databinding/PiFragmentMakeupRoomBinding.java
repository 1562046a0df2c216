/*
 * Holds typed references to the required views of the pi_fragment_makeup_room layout, whose root
 * is a LinearLayout. Callers get an instance from inflate, which inflates the layout and hands the
 * root to bind, or from bind directly on a view that is already inflated. bind looks up each
 * required child by ID and fails on the first one it cannot find, so every public field is
 * non-null once an instance exists.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_video.R;

public final class PiFragmentMakeupRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonStartCall;

  @NonNull
  public final TextView hintTextPhotos;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView textviewConsentDeclaration;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * child has been found.
   */
  private PiFragmentMakeupRoomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonStartCall, @NonNull TextView hintTextPhotos,
      @NonNull LinearLayout languageContainer, @NonNull TextView languageLabel,
      @NonNull TextView languageText, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView textviewConsentDeclaration) {
    this.rootView = rootView;
    this.buttonStartCall = buttonStartCall;
    this.hintTextPhotos = hintTextPhotos;
    this.languageContainer = languageContainer;
    this.languageLabel = languageLabel;
    this.languageText = languageText;
    this.loadingIndicator = loadingIndicator;
    this.textviewConsentDeclaration = textviewConsentDeclaration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentMakeupRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentMakeupRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it. The view is then attached below only when asked. attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.pi_fragment_makeup_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentMakeupRoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id holding that view's ID.
    int id;
    // Children are checked in a fixed order and only the first missing one is reported. For
    // example, if language_text is absent, id holds R.id.language_text when the break runs, and
    // the message ends with its resource name in package:id/language_text form.
    missingId: {
      id = R.id.button_start_call;
      MaterialButton buttonStartCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartCall == null) {
        break missingId;
      }

      id = R.id.hint_text_photos;
      TextView hintTextPhotos = ViewBindings.findChildViewById(rootView, id);
      if (hintTextPhotos == null) {
        break missingId;
      }

      id = R.id.language_container;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.textview_consent_declaration;
      TextView textviewConsentDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (textviewConsentDeclaration == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root class throws
      // ClassCastException here, even after all children were found.
      return new PiFragmentMakeupRoomBinding((LinearLayout) rootView, buttonStartCall,
          hintTextPhotos, languageContainer, languageLabel, languageText, loadingIndicator,
          textviewConsentDeclaration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
