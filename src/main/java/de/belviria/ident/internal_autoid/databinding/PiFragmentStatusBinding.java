/*
 * Gives typed access to the views of the pi_fragment_status layout: a ConstraintLayout root with
 * an end button, a guideline, an icon, a status text and a title text. inflate builds the tree,
 * attaches it to a parent only when asked, and binds it. bind resolves each required child by id
 * in a fixed order and throws a NullPointerException naming the first id it misses. getRoot
 * returns the top view.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_autoid.R;

/**
 * Instances come only from bind, so the five child fields are all present once one exists.
 */
public final class PiFragmentStatusBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton endBtn;

	/**
	 * Guideline is a ConstraintLayout helper, yet it is resolved by id like any other child, so
	 * removing it from the layout makes bind fail.
	 */
	@NonNull
	public final Guideline guideline2;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView titleText;

	private PiFragmentStatusBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton endBtn, @NonNull final Guideline guideline2,
			@NonNull final ImageView icon, @NonNull final TextView statusText, @NonNull final TextView titleText) {
		this.rootView = rootView;
		this.endBtn = endBtn;
		this.guideline2 = guideline2;
		this.icon = icon;
		this.statusText = statusText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PiFragmentStatusBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PiFragmentStatusBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// Resolves layout parameters against the parent without attaching; the following branch
		// adds the view only when attachToRoot is true.
		final View root = inflater.inflate(R.layout.pi_fragment_status, parent, false);

		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static PiFragmentStatusBinding bind(@NonNull final View rootView) {
		int id;

		// Each miss breaks out with id at the failed lookup. For example, if endBtn is found but
		// guideline2 is not, the exception names guideline2 and the last three views are skipped.
		missingId: {
			id = R.id.endBtn;
			final MaterialButton endBtn = ViewBindings.findChildViewById(rootView, id);

			if (endBtn == null) {
				break missingId;
			}

			id = R.id.guideline2;
			final Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);

			if (guideline2 == null) {
				break missingId;
			}

			id = R.id.icon;
			final ImageView icon = ViewBindings.findChildViewById(rootView, id);

			if (icon == null) {
				break missingId;
			}

			id = R.id.statusText;
			final TextView statusText = ViewBindings.findChildViewById(rootView, id);

			if (statusText == null) {
				break missingId;
			}

			id = R.id.titleText;
			final TextView titleText = ViewBindings.findChildViewById(rootView, id);

			if (titleText == null) {
				break missingId;
			}

			// The cast requires the root to be a ConstraintLayout, and throws ClassCastException
			// otherwise.
			return new PiFragmentStatusBinding((ConstraintLayout) rootView, endBtn, guideline2, icon, statusText, titleText);
		}

		// Runs only after a break, so id always names the one view whose lookup returned null.
		final var resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
