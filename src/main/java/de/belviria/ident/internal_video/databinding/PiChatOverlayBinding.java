/*
 * Holds typed references to the views of the pi_chat_overlay layout: the LinearLayout root, the
 * hang-up, chat and send buttons, the chat input, the message container and the chat panel.
 * inflate builds the view detached, adds it to the parent when asked, and hands it to bind. bind
 * looks up every required child by ID and throws NullPointerException naming the first one it
 * cannot find.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_video.R;

/**
 * View binding for layout pi_chat_overlay: hang-up, the chat button and the chat panel (messages,
 * input, send).
 */
public final class PiChatOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChat;

  @NonNull
  public final Button buttonHangup;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final LinearLayout chatMessages;

  @NonNull
  public final LinearLayout chatPanel;

  /**
   * Private, so instances come only from bind once every view was found.
   */
  private PiChatOverlayBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChat,
      @NonNull Button buttonHangup, @NonNull Button buttonSend, @NonNull EditText chatInput,
      @NonNull LinearLayout chatMessages, @NonNull LinearLayout chatPanel) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.buttonHangup = buttonHangup;
    this.buttonSend = buttonSend;
    this.chatInput = chatInput;
    this.chatMessages = chatMessages;
    this.chatPanel = chatPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiChatOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiChatOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root is returned rather than the parent.
    View root = inflater.inflate(R.layout.pi_chat_overlay, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiChatOverlayBinding bind(@NonNull View rootView) {
    // Holds the ID looked up last, so after a break it names the missing view.
    int id;
    // A missing view breaks out of this block to the error below, and the return is reached only
    // when all six views were found.
    missingId: {
      id = R.id.button_chat;
      Button buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_hangup;
      Button buttonHangup = ViewBindings.findChildViewById(rootView, id);
      if (buttonHangup == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.chat_input;
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_messages;
      LinearLayout chatMessages = ViewBindings.findChildViewById(rootView, id);
      if (chatMessages == null) {
        break missingId;
      }

      id = R.id.chat_panel;
      LinearLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or the cast throws ClassCastException.
      return new PiChatOverlayBinding((LinearLayout) rootView, buttonChat, buttonHangup, buttonSend,
          chatInput, chatMessages, chatPanel);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
