/*
 * Gives typed access to the views of the pi_fragment_eid_scan_info layout: the continue button,
 * three bullet texts and a title. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind resolves each child by ID and wraps the children with the root
 * in a holder whose fields are set once. bind can also be called on a tree inflated elsewhere. It
 * fails with a NullPointerException that names the first child it could not find.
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

public final class PiFragmentEidScanInfoBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, while the children are public final
   * fields assigned once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton scanBtnContinue;

  @NonNull
  public final TextView scanBullet1;

  @NonNull
  public final TextView scanBullet2;

  @NonNull
  public final TextView scanBullet3;

  @NonNull
  public final TextView scanTitle;

  private PiFragmentEidScanInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton scanBtnContinue, @NonNull TextView scanBullet1,
      @NonNull TextView scanBullet2, @NonNull TextView scanBullet3, @NonNull TextView scanTitle) {
    this.rootView = rootView;
    this.scanBtnContinue = scanBtnContinue;
    this.scanBullet1 = scanBullet1;
    this.scanBullet2 = scanBullet2;
    this.scanBullet3 = scanBullet3;
    this.scanTitle = scanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiFragmentEidScanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiFragmentEidScanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pi_fragment_eid_scan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiFragmentEidScanInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed, which
    // skips the return. Lookups run in field order, so if both scan_bullet_1 and scan_title are
    // absent, scan_bullet_1 is the one reported.
    missingId: {
      id = R.id.scan_btn_continue;
      MaterialButton scanBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (scanBtnContinue == null) {
        break missingId;
      }

      id = R.id.scan_bullet_1;
      TextView scanBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (scanBullet1 == null) {
        break missingId;
      }

      id = R.id.scan_bullet_2;
      TextView scanBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (scanBullet2 == null) {
        break missingId;
      }

      id = R.id.scan_bullet_3;
      TextView scanBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (scanBullet3 == null) {
        break missingId;
      }

      id = R.id.scan_title;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      // The root itself is never looked up; if it is not a LinearLayout this cast throws
      // ClassCastException instead of the missing-view error.
      return new PiFragmentEidScanInfoBinding((LinearLayout) rootView, scanBtnContinue, scanBullet1,
          scanBullet2, scanBullet3, scanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
