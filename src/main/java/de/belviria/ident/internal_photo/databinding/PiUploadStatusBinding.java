/*
 * Binds the pi_upload_status layout, whose root is a ScrollView, to typed fields for a status
 * title, a progress bar, document status and upload date rows, info texts, a refresh button, a
 * continue button and a method selection text. inflate builds the tree and passes it to bind,
 * which checks eleven child ids in a fixed order and stops at the first one missing. Unlike the
 * other bindings here, the root is exposed twice, through getRoot and the uploadStatusLayout
 * field, both referencing the same ScrollView. The photo screen binding embeds it as its
 * uploadStatus part.
 */
package de.belviria.ident.internal_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_photo.R;

public final class PiUploadStatusBinding implements ViewBinding {
  /**
   * The root is a ScrollView here, so getRoot narrows its return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as MaterialButton so callers can use Material button methods without casting.
   */
  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ImageView imageviewDocumentStatus;

  @NonNull
  public final ImageView imageviewUploadingDate;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ProgressBar statusProgressBar;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView textDocumentStatus;

  @NonNull
  public final TextView textUploadInfo;

  @NonNull
  public final TextView textUploadStatus;

  @NonNull
  public final TextView textUploadingDate;

  /**
   * A TextView, not a button; any click handling on it is set by whoever holds this binding.
   */
  @NonNull
  public final TextView toMethodSelection;

  /**
   * Same object as rootView; it is not looked up by id because findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final ScrollView uploadStatusLayout;

  /**
   * Takes the root and uploadStatusLayout as separate parameters, though bind passes the same view
   * for both.
   */
  private PiUploadStatusBinding(@NonNull ScrollView rootView, @NonNull MaterialButton continueBtn,
      @NonNull ImageView imageviewDocumentStatus, @NonNull ImageView imageviewUploadingDate,
      @NonNull ImageButton refreshButton, @NonNull ProgressBar statusProgressBar,
      @NonNull TextView statusTitle, @NonNull TextView textDocumentStatus,
      @NonNull TextView textUploadInfo, @NonNull TextView textUploadStatus,
      @NonNull TextView textUploadingDate, @NonNull TextView toMethodSelection,
      @NonNull ScrollView uploadStatusLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.imageviewDocumentStatus = imageviewDocumentStatus;
    this.imageviewUploadingDate = imageviewUploadingDate;
    this.refreshButton = refreshButton;
    this.statusProgressBar = statusProgressBar;
    this.statusTitle = statusTitle;
    this.textDocumentStatus = textDocumentStatus;
    this.textUploadInfo = textUploadInfo;
    this.textUploadStatus = textUploadStatus;
    this.textUploadingDate = textUploadingDate;
    this.toMethodSelection = toMethodSelection;
    this.uploadStatusLayout = uploadStatusLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PiUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static PiUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and the returned view is the
    // ScrollView root that bind casts.
    View root = inflater.inflate(R.layout.pi_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiUploadStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set, so the error names the first missing view
    // in this order; for example, continue_btn and refresh_button both absent reports
    // continue_btn.
    missingId: {
      id = R.id.continue_btn;
      // The generic lookup result is cast on assignment, so a view with this id but a different
      // class throws ClassCastException here instead of being treated as missing.
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.imageview_document_status;
      ImageView imageviewDocumentStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDocumentStatus == null) {
        break missingId;
      }

      id = R.id.imageview_uploading_date;
      ImageView imageviewUploadingDate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUploadingDate == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      // Held as a ProgressBar; showing or hiding it is left to the binding's holder.
      ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.text_document_status;
      TextView textDocumentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentStatus == null) {
        break missingId;
      }

      id = R.id.text_upload_info;
      TextView textUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUploadInfo == null) {
        break missingId;
      }

      id = R.id.text_upload_status;
      TextView textUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (textUploadStatus == null) {
        break missingId;
      }

      id = R.id.text_uploading_date;
      TextView textUploadingDate = ViewBindings.findChildViewById(rootView, id);
      if (textUploadingDate == null) {
        break missingId;
      }

      id = R.id.to_method_selection;
      TextView toMethodSelection = ViewBindings.findChildViewById(rootView, id);
      if (toMethodSelection == null) {
        break missingId;
      }

      // The root itself fills this field, cast to ScrollView, and throws ClassCastException if the
      // layout's top element is of another type.
      ScrollView uploadStatusLayout = (ScrollView) rootView;

      // Cast again for the root parameter; both arguments refer to the same view.
      return new PiUploadStatusBinding((ScrollView) rootView, continueBtn, imageviewDocumentStatus,
          imageviewUploadingDate, refreshButton, statusProgressBar, statusTitle,
          textDocumentStatus, textUploadInfo, textUploadStatus, textUploadingDate,
          toMethodSelection, uploadStatusLayout);
    }
    // getResourceName gives the resource name of the id that broke out of the block, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
