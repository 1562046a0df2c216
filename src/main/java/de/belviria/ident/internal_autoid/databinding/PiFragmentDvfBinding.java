/*
 * Gives typed access to the views of the pi_fragment_dvf layout, whose LinearLayout root holds a
 * camera PreviewView, a TiltingOverlay, four arrow images, a flashlight button and a title area.
 * inflate creates the tree and passes it to bind, attaching it to a parent only on request. bind
 * checks all twelve required children by id in a fixed order, and the first one missing ends
 * binding with a NullPointerException naming that id. After that the bound references are fixed,
 * and getRoot exposes the top view.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import de.belviria.ident.internal_autoid.ui.TiltingOverlay;

/**
 * Instances exist only as bind's result, so holding one means every view below was present in the
 * tree it was given.
 */
public final class PiFragmentDvfBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Each of the four arrow images is a separate required lookup, so a layout that lacks any
	 * single one of them fails bind.
	 */
	@NonNull
	public final ImageView arrowDown;

	@NonNull
	public final ImageView arrowLeft;

	@NonNull
	public final ImageView arrowRight;

	@NonNull
	public final ImageView arrowUp;

	@NonNull
	public final ConstraintLayout cameraViewFinder;

	@NonNull
	public final MaterialButton continueBtn;

	@NonNull
	public final ImageButton flashlightButton;

	/**
	 * A CameraX PreviewView, which is found under the id pi_camera_view_finder. It is distinct
	 * from cameraViewFinder, a ConstraintLayout found under camera_view_finder.
	 */
	@NonNull
	public final PreviewView piCameraViewFinder;

	@NonNull
	public final ImageView piIcon;

	@NonNull
	public final TextView piTitle;

	/**
	 * The lookup is typed as this package's own TiltingOverlay view, so the element with id
	 * tiltingOverlay must be that class.
	 */
	@NonNull
	public final TiltingOverlay tiltingOverlay;

	@NonNull
	public final LinearLayout titleContainer;

	private PiFragmentDvfBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView arrowDown, @NonNull final ImageView arrowLeft,
			@NonNull final ImageView arrowRight, @NonNull final ImageView arrowUp, @NonNull final ConstraintLayout cameraViewFinder,
			@NonNull final MaterialButton continueBtn, @NonNull final ImageButton flashlightButton, @NonNull final PreviewView piCameraViewFinder,
			@NonNull final ImageView piIcon, @NonNull final TextView piTitle, @NonNull final TiltingOverlay tiltingOverlay,
			@NonNull final LinearLayout titleContainer) {
		this.rootView = rootView;
		this.arrowDown = arrowDown;
		this.arrowLeft = arrowLeft;
		this.arrowRight = arrowRight;
		this.arrowUp = arrowUp;
		this.cameraViewFinder = cameraViewFinder;
		this.continueBtn = continueBtn;
		this.flashlightButton = flashlightButton;
		this.piCameraViewFinder = piCameraViewFinder;
		this.piIcon = piIcon;
		this.piTitle = piTitle;
		this.tiltingOverlay = tiltingOverlay;
		this.titleContainer = titleContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PiFragmentDvfBinding inflate(@NonNull final LayoutInflater inflater) {
		// Without a parent, the root's layout_ attributes are not applied and the view stays
		// detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PiFragmentDvfBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// Passing the parent with false resolves layout parameters against it without adding the
		// view; addView below performs the attach when requested.
		final View root = inflater.inflate(R.layout.pi_fragment_dvf, parent, false);

		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static PiFragmentDvfBinding bind(@NonNull final View rootView) {
		// Kept outside the block so that the id which failed is still available when control
		// leaves through a break.
		int id;

		// The order here decides which id is reported. If arrow_down through camera_view_finder
		// are all found but continueBtn is missing, id is left at R.id.continueBtn and the later
		// eight lookups are skipped.
		missingId: {
			id = R.id.arrow_down;
			final ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);

			if (arrowDown == null) {
				break missingId;
			}

			id = R.id.arrow_left;
			final ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);

			if (arrowLeft == null) {
				break missingId;
			}

			id = R.id.arrow_right;
			final ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);

			if (arrowRight == null) {
				break missingId;
			}

			id = R.id.arrow_up;
			final ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);

			if (arrowUp == null) {
				break missingId;
			}

			id = R.id.camera_view_finder;
			final ConstraintLayout cameraViewFinder = ViewBindings.findChildViewById(rootView, id);

			if (cameraViewFinder == null) {
				break missingId;
			}

			id = R.id.continueBtn;
			final MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);

			if (continueBtn == null) {
				break missingId;
			}

			id = R.id.flashlight_button;
			final ImageButton flashlightButton = ViewBindings.findChildViewById(rootView, id);

			if (flashlightButton == null) {
				break missingId;
			}

			id = R.id.pi_camera_view_finder;
			final PreviewView piCameraViewFinder = ViewBindings.findChildViewById(rootView, id);

			if (piCameraViewFinder == null) {
				break missingId;
			}

			id = R.id.pi_icon;
			final ImageView piIcon = ViewBindings.findChildViewById(rootView, id);

			if (piIcon == null) {
				break missingId;
			}

			id = R.id.pi_title;
			final TextView piTitle = ViewBindings.findChildViewById(rootView, id);

			if (piTitle == null) {
				break missingId;
			}

			id = R.id.tiltingOverlay;
			final TiltingOverlay tiltingOverlay = ViewBindings.findChildViewById(rootView, id);

			if (tiltingOverlay == null) {
				break missingId;
			}

			id = R.id.title_container;
			final LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);

			if (titleContainer == null) {
				break missingId;
			}

			// The cast needs a LinearLayout root; any other root type raises ClassCastException
			// here, after all lookups have succeeded.
			return new PiFragmentDvfBinding((LinearLayout) rootView, arrowDown, arrowLeft, arrowRight, arrowUp, cameraViewFinder, continueBtn,
					flashlightButton, piCameraViewFinder, piIcon, piTitle, tiltingOverlay, titleContainer);
		}

		// getResourceName gives the full name for the failed id, so the exception says exactly
		// which view is absent.
		final var resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
