/*
 * Gives typed access to the views of the pi_fragment_loading layout: a ConstraintLayout root
 * holding description and title texts, an icon and a spinner. inflate creates the tree and passes
 * it to bind. bind requires all four children and throws a NullPointerException naming the first
 * id it does not find.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_autoid.R;

/**
 * The constructor is private, so bind is the only path to an instance, and it always supplies all
 * four views.
 */
public final class PiFragmentLoadingBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView descriptionText;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final ProgressBar spinner;

	@NonNull
	public final TextView titleText;

	private PiFragmentLoadingBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView descriptionText, @NonNull final ImageView icon,
			@NonNull final ProgressBar spinner, @NonNull final TextView titleText) {
		this.rootView = rootView;
		this.descriptionText = descriptionText;
		this.icon = icon;
		this.spinner = spinner;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PiFragmentLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PiFragmentLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// The parent contributes layout parameters only; attaching is left to the attachToRoot
		// check that follows.
		final View root = inflater.inflate(R.layout.pi_fragment_loading, parent, false);

		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static PiFragmentLoadingBinding bind(@NonNull final View rootView) {
		int id;

		// The first null lookup exits the block with id still set. If descriptionText and icon
		// exist but spinner does not, the message names spinner and titleText is not checked.
		missingId: {
			id = R.id.descriptionText;
			final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);

			if (descriptionText == null) {
				break missingId;
			}

			id = R.id.icon;
			final ImageView icon = ViewBindings.findChildViewById(rootView, id);

			if (icon == null) {
				break missingId;
			}

			id = R.id.spinner;
			final ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);

			if (spinner == null) {
				break missingId;
			}

			id = R.id.titleText;
			final TextView titleText = ViewBindings.findChildViewById(rootView, id);

			if (titleText == null) {
				break missingId;
			}

			// The root has to be a ConstraintLayout, or this cast throws ClassCastException.
			return new PiFragmentLoadingBinding((ConstraintLayout) rootView, descriptionText, icon, spinner, titleText);
		}

		// Converts the id left by the break into its resource name for the exception message.
		final var resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
