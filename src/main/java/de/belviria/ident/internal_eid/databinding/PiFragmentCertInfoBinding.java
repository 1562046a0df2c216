/*
 * Inflates the pi_fragment_cert_info layout and binds twelve views under its LinearLayout root:
 * one close button and eleven TextViews. bind resolves the ids in a fixed order, recording each id
 * before its lookup, and builds the holder only once all twelve are found. The first id not found
 * is turned into its resource name and thrown in a NullPointerException. inflate creates the view
 * tree detached, attaches it by hand if asked, and passes it to bind.
 */
package de.belviria.ident.internal_eid.databinding;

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

import de.belviria.ident.internal_eid.R;

public final class PiFragmentCertInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only field that is not a TextView; the layout must declare btn_close_dialog as a
   * MaterialButton or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final TextView certInfoTitle;

  @NonNull
  public final TextView certInfoTos;

  @NonNull
  public final TextView certInfoTosTitle;

  @NonNull
  public final TextView certIssuedOn;

  @NonNull
  public final TextView certIssuedOnTitle;

  @NonNull
  public final TextView certIssuerName;

  @NonNull
  public final TextView certIssuerTitle;

  /**
   * bind neither reads nor sets any view's content; every field is returned as inflated, so texts
   * and listeners are the caller's job.
   */
  @NonNull
  public final TextView certIssuerUrl;

  @NonNull
  public final TextView certValidUntil;

  @NonNull
  public final TextView certValidUntilTitle;

  @NonNull
  public final TextView certValidityTitle;

  /**
   * Private so that instances come only from bind, which ensures that none of the twelve arguments
   * is null.
   */
  private PiFragmentCertInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseDialog, @NonNull TextView certInfoTitle,
      @NonNull TextView certInfoTos, @NonNull TextView certInfoTosTitle,
      @NonNull TextView certIssuedOn, @NonNull TextView certIssuedOnTitle,
      @NonNull TextView certIssuerName, @NonNull TextView certIssuerTitle,
      @NonNull TextView certIssuerUrl, @NonNull TextView certValidUntil,
      @NonNull TextView certValidUntilTitle, @NonNull TextView certValidityTitle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.certInfoTitle = certInfoTitle;
    this.certInfoTos = certInfoTos;
    this.certInfoTosTitle = certInfoTosTitle;
    this.certIssuedOn = certIssuedOn;
    this.certIssuedOnTitle = certIssuedOnTitle;
    this.certIssuerName = certIssuerName;
    this.certIssuerTitle = certIssuerTitle;
    this.certIssuerUrl = certIssuerUrl;
    this.certValidUntil = certValidUntil;
    this.certValidUntilTitle = certValidUntilTitle;
    this.certValidityTitle = certValidityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentCertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentCertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.pi_fragment_cert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentCertInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order. When several ids are absent, only the earliest is
    // reported, e.g. btn_close_dialog before cert_validity_title, so a layout with several gaps
    // shows them one per failed bind.
    missingId: {
      id = R.id.btn_close_dialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.cert_info_title;
      TextView certInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (certInfoTitle == null) {
        break missingId;
      }

      id = R.id.cert_info_tos;
      TextView certInfoTos = ViewBindings.findChildViewById(rootView, id);
      if (certInfoTos == null) {
        break missingId;
      }

      id = R.id.cert_info_tos_title;
      TextView certInfoTosTitle = ViewBindings.findChildViewById(rootView, id);
      if (certInfoTosTitle == null) {
        break missingId;
      }

      id = R.id.cert_issued_on;
      TextView certIssuedOn = ViewBindings.findChildViewById(rootView, id);
      if (certIssuedOn == null) {
        break missingId;
      }

      id = R.id.cert_issued_on_title;
      TextView certIssuedOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (certIssuedOnTitle == null) {
        break missingId;
      }

      id = R.id.cert_issuer_name;
      TextView certIssuerName = ViewBindings.findChildViewById(rootView, id);
      if (certIssuerName == null) {
        break missingId;
      }

      id = R.id.cert_issuer_title;
      TextView certIssuerTitle = ViewBindings.findChildViewById(rootView, id);
      if (certIssuerTitle == null) {
        break missingId;
      }

      id = R.id.cert_issuer_url;
      TextView certIssuerUrl = ViewBindings.findChildViewById(rootView, id);
      if (certIssuerUrl == null) {
        break missingId;
      }

      id = R.id.cert_valid_until;
      TextView certValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (certValidUntil == null) {
        break missingId;
      }

      id = R.id.cert_valid_until_title;
      TextView certValidUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (certValidUntilTitle == null) {
        break missingId;
      }

      id = R.id.cert_validity_title;
      TextView certValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (certValidityTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by here, so all twelve fields are non-null. The root cast
      // throws ClassCastException if the layout root is not a LinearLayout.
      return new PiFragmentCertInfoBinding((LinearLayout) rootView, btnCloseDialog, certInfoTitle,
          certInfoTos, certInfoTosTitle, certIssuedOn, certIssuedOnTitle, certIssuerName,
          certIssuerTitle, certIssuerUrl, certValidUntil, certValidUntilTitle, certValidityTitle);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.cert_issuer_url if
    // that was the first absent view, and getResourceName renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
