/*
 * Gives typed access to the views of the pi_fragment_doc_type_selection layout, whose root is a
 * LinearLayout. inflate builds that tree, optionally adds it to a parent, and passes it to bind.
 * bind finds the required children by id in a fixed order and throws a NullPointerException naming
 * the first id it misses; getRoot returns the top view.
 */
package de.belviria.ident.internal_autoid.databinding;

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

import de.belviria.ident.internal_autoid.R;

public final class PiFragmentDocTypeSelectionBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final MaterialButton btnContinueStandard;

	@NonNull
	public final LinearLayout doctypeOptionsContainer;

	/**
	 * Holds the root view itself rather than a looked-up child, so it is the same object that
	 * getRoot returns.
	 */
	@NonNull
	public final LinearLayout linearRoot;

	@NonNull
	public final TextView title;

	private PiFragmentDocTypeSelectionBinding(@NonNull final LinearLayout rootView, @NonNull final MaterialButton btnContinueStandard,
			@NonNull final LinearLayout doctypeOptionsContainer, @NonNull final LinearLayout linearRoot, @NonNull final TextView title) {
		this.rootView = rootView;
		this.btnContinueStandard = btnContinueStandard;
		this.doctypeOptionsContainer = doctypeOptionsContainer;
		this.linearRoot = linearRoot;
		this.title = title;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PiFragmentDocTypeSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PiFragmentDocTypeSelectionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
			final boolean attachToRoot) {
		// The parent only supplies layout parameters here. Attaching happens on the next line, and
		// only when attachToRoot is true.
		final View root = inflater.inflate(R.layout.pi_fragment_doc_type_selection, parent, false);

		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static PiFragmentDocTypeSelectionBinding bind(@NonNull final View rootView) {
		int id;

		// A null from any lookup breaks out with id left at that lookup. For example, if
		// btn_continue_standard is found but doctype_options_container is not, the message names
		// doctype_options_container and title is never searched.
		missingId: {
			id = R.id.btn_continue_standard;
			final MaterialButton btnContinueStandard = ViewBindings.findChildViewById(rootView, id);

			if (btnContinueStandard == null) {
				break missingId;
			}

			id = R.id.doctype_options_container;
			final LinearLayout doctypeOptionsContainer = ViewBindings.findChildViewById(rootView, id);

			if (doctypeOptionsContainer == null) {
				break missingId;
			}

			// Casting the root to LinearLayout throws ClassCastException for any other root type.
			// The cast sits between two lookups but does not affect their outcome.
			final LinearLayout linearRoot = (LinearLayout) rootView;

			id = R.id.title;
			final TextView title = ViewBindings.findChildViewById(rootView, id);

			if (title == null) {
				break missingId;
			}

			return new PiFragmentDocTypeSelectionBinding((LinearLayout) rootView, btnContinueStandard, doctypeOptionsContainer, linearRoot,
					title);
		}

		// Runs only after a break, converting the failed id to its resource name for the exception
		// text.
		final var resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
