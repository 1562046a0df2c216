/*
 * Gives typed access to the views of the pi_fragment_fvlc layout, whose LinearLayout root holds a
 * camera PreviewView, a countdown text, a mask image, a continue button and a title area. inflate
 * builds the tree and hands it to bind; it adds the tree to a parent only when asked. bind checks
 * each required child by id in a fixed order, stops at the first absent one and reports it as a
 * NullPointerException. Once built, the instance's references are final, and getRoot returns the
 * top view.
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

/**
 * Every public field is final and non-null, because bind returns an instance only after all eight
 * lookups succeed.
 */
public final class PiFragmentFvlcBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ConstraintLayout cameraViewFinder;

	@NonNull
	public final MaterialButton continueBtn;

	@NonNull
	public final TextView countdown;

	@NonNull
	public final ImageView maskFvlc;

	/**
	 * This PreviewView is found under pi_camera_view_finder, separately from the ConstraintLayout
	 * found under camera_view_finder.
	 */
	@NonNull
	public final PreviewView piCameraViewFinder;

	@NonNull
	public final ImageView piIcon;

	@NonNull
	public final TextView piTitle;

	@NonNull
	public final LinearLayout titleContainer;

	private PiFragmentFvlcBinding(@NonNull final LinearLayout rootView, @NonNull final ConstraintLayout cameraViewFinder,
			@NonNull final MaterialButton continueBtn, @NonNull final TextView countdown, @NonNull final ImageView maskFvlc,
			@NonNull final PreviewView piCameraViewFinder, @NonNull final ImageView piIcon, @NonNull final TextView piTitle,
			@NonNull final LinearLayout titleContainer) {
		this.rootView = rootView;
		this.cameraViewFinder = cameraViewFinder;
		this.continueBtn = continueBtn;
		this.countdown = countdown;
		this.maskFvlc = maskFvlc;
		this.piCameraViewFinder = piCameraViewFinder;
		this.piIcon = piIcon;
		this.piTitle = piTitle;
		this.titleContainer = titleContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PiFragmentFvlcBinding inflate(@NonNull final LayoutInflater inflater) {
		// Delegates with a null parent and no attach, so the root's layout_ attributes go
		// unresolved.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PiFragmentFvlcBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// The parent serves only for layout parameters; the explicit addView below decides whether
		// the view is actually attached.
		final View root = inflater.inflate(R.layout.pi_fragment_fvlc, parent, false);

		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static PiFragmentFvlcBinding bind(@NonNull final View rootView) {
		// Lives outside the labeled block so that the failing id survives the break for use in the
		// exception.
		int id;

		// Searches run in a fixed order. For example, if camera_view_finder, continueBtn and
		// countdown are found but mask_fvlc is missing, id holds R.id.mask_fvlc and the four later
		// views are not searched.
		missingId: {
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

			id = R.id.countdown;
			final TextView countdown = ViewBindings.findChildViewById(rootView, id);

			if (countdown == null) {
				break missingId;
			}

			id = R.id.mask_fvlc;
			final ImageView maskFvlc = ViewBindings.findChildViewById(rootView, id);

			if (maskFvlc == null) {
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

			id = R.id.title_container;
			final LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);

			if (titleContainer == null) {
				break missingId;
			}

			// The root must be a LinearLayout for this cast to succeed; otherwise a
			// ClassCastException is thrown even though every child was found.
			return new PiFragmentFvlcBinding((LinearLayout) rootView, cameraViewFinder, continueBtn, countdown, maskFvlc, piCameraViewFinder, piIcon,
					piTitle, titleContainer);
		}

		// Reached only via break; the resource name of the failed id makes the message identify
		// the missing view.
		final var resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
