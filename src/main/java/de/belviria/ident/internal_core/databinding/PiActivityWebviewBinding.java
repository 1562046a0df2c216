/*
 * Inflates or wraps the web view screen layout and exposes its progress bar, a CoordinatorLayout
 * and the WebView as typed fields. bind resolves them below a LinearLayout root in the order
 * progress_indicator, signing_snackbar, webview and throws NullPointerException naming the first
 * one not found, so a returned binding has all three set.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_core.R;

public final class PiActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final CoordinatorLayout signingSnackbar;

  @NonNull
  public final WebView webview;

  private PiActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressIndicator, @NonNull CoordinatorLayout signingSnackbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.signingSnackbar = signingSnackbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; attaching, if
    // requested, is done by addView in the next step.
    View root = inflater.inflate(R.layout.pi_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiActivityWebviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The first lookup that returns null breaks out with id already set to that lookup's ID, so
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.signing_snackbar;
      CoordinatorLayout signingSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (signingSnackbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new PiActivityWebviewBinding((LinearLayout) rootView, progressIndicator,
          signingSnackbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
