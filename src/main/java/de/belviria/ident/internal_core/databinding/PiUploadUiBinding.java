/*
 * Binds the pi_upload_ui layout, a RelativeLayout with two progress bars, an upload text, a
 * failure image and a linear layout. The inflate overloads inflate it and call bind, which looks
 * up the five children in a fixed order. bind stops at the first absent one with a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.R;

/**
 * The private constructor means instances come only from bind, and each one refers into a single
 * inflated view tree.
 */
public final class PiUploadUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewUpload;

  @NonNull
  public final ImageView uploadFail;

  @NonNull
  public final LinearLayout uploadLinearLayout;

  @NonNull
  public final ProgressBar uploadProgressBar;

  private PiUploadUiBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView textviewUpload, @NonNull ImageView uploadFail,
      @NonNull LinearLayout uploadLinearLayout, @NonNull ProgressBar uploadProgressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textviewUpload = textviewUpload;
    this.uploadFail = uploadFail;
    this.uploadLinearLayout = uploadLinearLayout;
    this.uploadProgressBar = uploadProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiUploadUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiUploadUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so parent only shapes the root's layout params.
    // addView below attaches when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pi_upload_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiUploadUiBinding bind(@NonNull View rootView) {
    // Breaks to missingId with the id of the first child that is not found.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textview_upload;
      TextView textviewUpload = ViewBindings.findChildViewById(rootView, id);
      if (textviewUpload == null) {
        break missingId;
      }

      id = R.id.upload_fail;
      ImageView uploadFail = ViewBindings.findChildViewById(rootView, id);
      if (uploadFail == null) {
        break missingId;
      }

      id = R.id.upload_linear_layout;
      LinearLayout uploadLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLinearLayout == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout's root to be of that type; otherwise binding
      // ends with ClassCastException even though all children were found.
      return new PiUploadUiBinding((RelativeLayout) rootView, progressBar, textviewUpload,
          uploadFail, uploadLinearLayout, uploadProgressBar);
    }
    // Checks stop at the first failure. If progress_bar is absent, id is R.id.progress_bar and the
    // later four lookups never run, so only that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
