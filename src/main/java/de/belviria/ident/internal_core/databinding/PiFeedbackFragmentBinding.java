/*
 * Gives typed, non-null access to the twelve views of the pi_feedback_fragment layout, whose root
 * is a RelativeLayout. Both inflate overloads end in bind, and bind can also be called directly on
 * a root that was already inflated. bind looks up every child by id in a fixed order and builds an
 * instance only when all of them are found. A live binding therefore never holds a null view, and
 * its fields never change after construction.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_core.R;

public final class PiFeedbackFragmentBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot. getRoot narrows the ViewBinding return type
   * to RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextInputEditText commentEdittext;

  @NonNull
  public final TextInputLayout commentsTextfield;

  @NonNull
  public final FrameLayout flBubbleTextContainer;

  @NonNull
  public final MaterialButton ignoreFeedbackBtn;

  @NonNull
  public final ImageView ivFaceImage;

  @NonNull
  public final LinearLayout ratingBar;

  @NonNull
  public final MaterialButton sendFeedbackBtn;

  @NonNull
  public final TextView textFeedbackDescription;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvLeftBubbleText;

  @NonNull
  public final TextView tvRightBubbleText;

  /**
   * Private so that bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private PiFeedbackFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextInputEditText commentEdittext,
      @NonNull TextInputLayout commentsTextfield, @NonNull FrameLayout flBubbleTextContainer,
      @NonNull MaterialButton ignoreFeedbackBtn, @NonNull ImageView ivFaceImage,
      @NonNull LinearLayout ratingBar, @NonNull MaterialButton sendFeedbackBtn,
      @NonNull TextView textFeedbackDescription, @NonNull TextView tvCaption,
      @NonNull TextView tvLeftBubbleText, @NonNull TextView tvRightBubbleText) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.commentEdittext = commentEdittext;
    this.commentsTextfield = commentsTextfield;
    this.flBubbleTextContainer = flBubbleTextContainer;
    this.ignoreFeedbackBtn = ignoreFeedbackBtn;
    this.ivFaceImage = ivFaceImage;
    this.ratingBar = ratingBar;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.textFeedbackDescription = textFeedbackDescription;
    this.tvCaption = tvCaption;
    this.tvLeftBubbleText = tvLeftBubbleText;
    this.tvRightBubbleText = tvRightBubbleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout parameters declared on the XML root then have no container to
   * be resolved against, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static PiFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching. The inflater therefore returns the layout root itself rather than parent,
    // and that root is what bind needs.
    View root = inflater.inflate(de.belviria.ident.internal_core.R.layout.pi_feedback_fragment, parent, false);
    // Attachment is done by hand here. A true attachToParent requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id the error reports. If comment_edittext and
   * tv_caption are both absent, the exception names comment_edittext, because the second lookup
   * breaks out before the tenth runs.
   */
  @NonNull
  public static PiFeedbackFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.comment_edittext;
      TextInputEditText commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = R.id.comments_textfield;
      TextInputLayout commentsTextfield = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextfield == null) {
        break missingId;
      }

      id = R.id.fl_bubble_text_container;
      FrameLayout flBubbleTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBubbleTextContainer == null) {
        break missingId;
      }

      id = R.id.ignore_feedback_btn;
      MaterialButton ignoreFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.iv_face_image;
      ImageView ivFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceImage == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      LinearLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.send_feedback_btn;
      MaterialButton sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.text_feedback_description;
      TextView textFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_left_bubble_text;
      TextView tvLeftBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBubbleText == null) {
        break missingId;
      }

      id = R.id.tv_right_bubble_text;
      TextView tvRightBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBubbleText == null) {
        break missingId;
      }

      // Only reached when all twelve lookups returned views. The cast expects the layout root to
      // be a RelativeLayout and throws ClassCastException for any other root type.
      return new PiFeedbackFragmentBinding((RelativeLayout) rootView, btnContainer,
          commentEdittext, commentsTextfield, flBubbleTextContainer, ignoreFeedbackBtn, ivFaceImage,
          ratingBar, sendFeedbackBtn, textFeedbackDescription, tvCaption, tvLeftBubbleText,
          tvRightBubbleText);
    }
    // Only reached through a break, so id still holds the lookup that failed. getResourceName
    // renders it in the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
