/*
 * Holds typed references to the views of the pi_camera_autoid layout so callers need not look them
 * up again. Either inflate overload builds the view tree and passes its root to bind, which finds
 * each required child by id, takes the root itself as parentContainer and hands everything to the
 * private constructor. Every field is final and set once, so a binding never changes after it is
 * built. If any required child is absent, bind throws instead of returning a partial binding.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_autoid.R;

public final class PiCameraAutoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cameraViewFinder;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final ImageView overlay;

  /**
   * The same object as the root returned by getRoot; bind takes it from the root view rather than
   * searching for it among the children.
   */
  @NonNull
  public final LinearLayout parentContainer;

  /**
   * A CameraX PreviewView; this binding only holds the reference and does not start or configure
   * any camera.
   */
  @NonNull
  public final PreviewView piCameraViewFinder;

  @NonNull
  public final ImageView piIcon;

  @NonNull
  public final TextView piTitle;

  @NonNull
  public final ConstraintLayout templateContainer;

  @NonNull
  public final LinearLayout titleContainer;

  private PiCameraAutoidBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cameraViewFinder, @NonNull MaterialButton continueBtn,
      @NonNull LinearLayout controlContainer, @NonNull ImageView overlay,
      @NonNull LinearLayout parentContainer, @NonNull PreviewView piCameraViewFinder,
      @NonNull ImageView piIcon, @NonNull TextView piTitle,
      @NonNull ConstraintLayout templateContainer, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.cameraViewFinder = cameraViewFinder;
    this.continueBtn = continueBtn;
    this.controlContainer = controlContainer;
    this.overlay = overlay;
    this.parentContainer = parentContainer;
    this.piCameraViewFinder = piCameraViewFinder;
    this.piIcon = piIcon;
    this.piTitle = piTitle;
    this.templateContainer = templateContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiCameraAutoidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiCameraAutoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent can still supply layout params while attaching is done
    // explicitly below; with true, inflate would return the parent instead of the layout root, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.pi_camera_autoid, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiCameraAutoidBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it identifies the first
    // required view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below; only a
    // complete set of non-null views reaches the return.
    missingId: {
      id = R.id.camera_view_finder;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; null means this id is not present below the root.
      ConstraintLayout cameraViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewFinder == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.control_container;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as parentContainer, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout parentContainer = (LinearLayout) rootView;

      id = R.id.pi_camera_view_finder;
      PreviewView piCameraViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (piCameraViewFinder == null) {
        break missingId;
      }

      id = R.id.pi_icon;
      ImageView piIcon = ViewBindings.findChildViewById(rootView, id);
      if (piIcon == null) {
        break missingId;
      }

      id = R.id.pi_title;
      TextView piTitle = ViewBindings.findChildViewById(rootView, id);
      if (piTitle == null) {
        break missingId;
      }

      id = R.id.template_container;
      ConstraintLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and parentContainer end
      // up as the same object.
      return new PiCameraAutoidBinding((LinearLayout) rootView, cameraViewFinder, continueBtn,
          controlContainer, overlay, parentContainer, piCameraViewFinder, piIcon, piTitle,
          templateContainer, titleContainer);
    }
    // Turns the numeric id into its resource name so the message is readable; a missing
    // continueBtn, for example, gives a name ending in id/continueBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
