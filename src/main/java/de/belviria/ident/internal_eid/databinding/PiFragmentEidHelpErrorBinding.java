/*
 * Binds the views of the pi_fragment_eid_help_error layout to typed final fields: error texts and
 * image, two buttons, four help bullets and a video section with a YouTubePlayerView. Both inflate
 * methods end in bind, which looks up each required child by id, stops at the first one missing,
 * and otherwise builds the object through the private constructor. One child, the video separator,
 * is not stored as a view; instead a PiSeparatorBinding is built from it and stored.
 */
package de.belviria.ident.internal_eid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.belviria.ident.internal_core.databinding.PiSeparatorBinding;
import de.belviria.ident.internal_eid.R;

public final class PiFragmentEidHelpErrorBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMethodSelection;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  /**
   * Held as a plain FrameLayout, unlike videoSeparator, which is held as a nested binding.
   */
  @NonNull
  public final FrameLayout errorSeparator;

  @NonNull
  public final LinearLayout errorTextContainer;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView helpBullet1;

  @NonNull
  public final TextView helpBullet2;

  @NonNull
  public final TextView helpBullet3;

  @NonNull
  public final TextView helpBullet4;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * Holds the binding built from the video_separator view, not the view itself.
   */
  @NonNull
  public final PiSeparatorBinding videoSeparator;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private so instances come only from bind, after all seventeen children were found.
   */
  private PiFragmentEidHelpErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMethodSelection, @NonNull MaterialButton btnRetry,
      @NonNull TextView errorDescription, @NonNull TextView errorHint,
      @NonNull ImageView errorImage, @NonNull TextView errorMessage,
      @NonNull FrameLayout errorSeparator, @NonNull LinearLayout errorTextContainer,
      @NonNull TextView errorTitle, @NonNull TextView helpBullet1, @NonNull TextView helpBullet2,
      @NonNull TextView helpBullet3, @NonNull TextView helpBullet4,
      @NonNull LinearLayout videoContainer, @NonNull PiSeparatorBinding videoSeparator,
      @NonNull TextView videoTitle, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnMethodSelection = btnMethodSelection;
    this.btnRetry = btnRetry;
    this.errorDescription = errorDescription;
    this.errorHint = errorHint;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorSeparator = errorSeparator;
    this.errorTextContainer = errorTextContainer;
    this.errorTitle = errorTitle;
    this.helpBullet1 = helpBullet1;
    this.helpBullet2 = helpBullet2;
    this.helpBullet3 = helpBullet3;
    this.helpBullet4 = helpBullet4;
    this.videoContainer = videoContainer;
    this.videoSeparator = videoSeparator;
    this.videoTitle = videoTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentEidHelpErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters taken from a container and no attachment; the caller
    // places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidHelpErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit the root's layout parameters to that parent
    // without attaching it. With true the inflater would return the parent, not this layout's
    // root.
    View root = inflater.inflate(R.layout.pi_fragment_eid_help_error, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidHelpErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A break out of this block skips the constructor and falls through to the error report. The
    // ids are tried in the order below, so when several views are missing only the first one is
    // reported.
    missingId: {
      id = R.id.btn_method_selection;
      MaterialButton btnMethodSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnMethodSelection == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_hint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_separator;
      FrameLayout errorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (errorSeparator == null) {
        break missingId;
      }

      id = R.id.error_text_container;
      LinearLayout errorTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorTextContainer == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.help_bullet_1;
      TextView helpBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (helpBullet1 == null) {
        break missingId;
      }

      id = R.id.help_bullet_2;
      TextView helpBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (helpBullet2 == null) {
        break missingId;
      }

      id = R.id.help_bullet_3;
      TextView helpBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (helpBullet3 == null) {
        break missingId;
      }

      id = R.id.help_bullet_4;
      TextView helpBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (helpBullet4 == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_separator;
      // Looked up as a plain View because it is only handed on to PiSeparatorBinding.bind; the
      // null check still runs first, so a missing separator is reported under its own id.
      View videoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (videoSeparator == null) {
        break missingId;
      }
      // Built right after the null check, and the resulting binding object, not the raw view, is
      // what the constructor receives.
      PiSeparatorBinding binding_videoSeparator = PiSeparatorBinding.bind(videoSeparator);

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new PiFragmentEidHelpErrorBinding((LinearLayout) rootView, btnMethodSelection,
          btnRetry, errorDescription, errorHint, errorImage, errorMessage, errorSeparator,
          errorTextContainer, errorTitle, helpBullet1, helpBullet2, helpBullet3, helpBullet4,
          videoContainer, binding_videoSeparator, videoTitle, youtubePlayerView);
    }
    // id still holds the last value assigned, which is the lookup that failed; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
