/*
 * Binds the pi_toolbar layout, whose root is an AppBarLayout containing a MaterialToolbar and a
 * header image. Both inflate overloads end in bind. bind takes the root itself as appBar, then
 * looks up only the toolbar and the header, in that order, and throws for the first one missing.
 */
package de.belviria.ident.internal_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.belviria.ident.internal_core.R;

public final class PiToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView. bind fills both from the root, so the root is also exposed under a
   * public field, since the field behind getRoot is private.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  @NonNull
  public final ImageView toolbarHeader;

  private PiToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbarActionbar, @NonNull ImageView toolbarHeader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pi_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiToolbarBinding bind(@NonNull View rootView) {
    // Breaks to missingId with the id of the first child that is not found.
    int id;
    missingId: {
      // The root is cast rather than searched for, so it needs no id and can never be reported
      // missing. A root of another type throws ClassCastException here, before any lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar_actionbar;
      MaterialToolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      ImageView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      return new PiToolbarBinding((AppBarLayout) rootView, appBar, toolbarActionbar, toolbarHeader);
    }
    // If the toolbar is found but the header is not, id is R.id.toolbar_header and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
