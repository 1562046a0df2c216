/*
 * Gives typed access to the views of the pi_fragment_doc_check_result layout, with a
 * RelativeLayout at its root. Callers either call inflate, which builds the view tree and hands it
 * to bind, or call bind directly on a tree they already have. bind resolves each required child by
 * id, always in the same order, before the private constructor stores them. The first id it cannot
 * find stops the process with a NullPointerException that names that id. After construction the
 * fields never change, and getRoot returns the tree's top view.
 */
package de.belviria.ident.internal_autoid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_autoid.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class PiFragmentDocCheckResultBinding implements ViewBinding {
	/**
	 * The top of the tree, reachable from outside only through getRoot; the field relative below
	 * refers to this same object.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView confirmDataInfo;

	@NonNull
	public final MaterialButton continueBtn;

	@NonNull
	public final LinearLayout controlContainer;

	@NonNull
	public final ImageView overlay;

	@NonNull
	public final ProgressBar progressBar;

	/**
	 * This field is not found by id. bind fills it with the root view itself, so it is always
	 * identical to rootView.
	 */
	@NonNull
	public final RelativeLayout relative;

	@NonNull
	public final LinearLayout resultContainer;

	@NonNull
	public final MaterialButton retryBtn;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView title;

	private PiFragmentDocCheckResultBinding(@NonNull final RelativeLayout rootView,	@NonNull final TextView confirmDataInfo,
			@NonNull final MaterialButton continueBtn, @NonNull final LinearLayout controlContainer, @NonNull final ImageView overlay,
			@NonNull final ProgressBar progressBar, @NonNull final RelativeLayout relative, @NonNull final LinearLayout resultContainer,
			@NonNull final MaterialButton retryBtn, @NonNull final TextView subtitle, @NonNull final TextView title) {
		this.rootView = rootView;
		this.confirmDataInfo = confirmDataInfo;
		this.continueBtn = continueBtn;
		this.controlContainer = controlContainer;
		this.overlay = overlay;
		this.progressBar = progressBar;
		this.relative = relative;
		this.resultContainer = resultContainer;
		this.retryBtn = retryBtn;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PiFragmentDocCheckResultBinding inflate(@NonNull final LayoutInflater inflater) {
		// With a null parent, the root's layout_ attributes have no container to resolve against,
		// and the view is left unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PiFragmentDocCheckResultBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
			final boolean attachToRoot) {
		// The parent is passed only so the root's layout parameters are resolved against it. The
		// false flag stops the inflater from attaching the view; the next step does that
		// explicitly when attachToRoot is set.
		final View root = inflater.inflate(R.layout.pi_fragment_doc_check_result, parent, false);

		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static PiFragmentDocCheckResultBinding bind(@NonNull final View rootView) {
		// Declared outside the labeled block so that it still holds the id of the failed lookup
		// after a break.
		int id;

		// Lookups run in a fixed order, and the first null breaks out of the block. For example,
		// if confirmDataInfo and continueBtn are found but control_container is not, id stays at
		// R.id.control_container and the remaining views are never searched.
		missingId: {
			id = R.id.confirmDataInfo;
			final TextView confirmDataInfo = ViewBindings.findChildViewById(rootView, id);

			if (confirmDataInfo == null) {
				break missingId;
			}

			id = R.id.continueBtn;
			final MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);

			if (continueBtn == null) {
				break missingId;
			}

			id = R.id.control_container;
			final LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);

			if (controlContainer == null) {
				break missingId;
			}

			id = R.id.overlay;
			final ImageView overlay = ViewBindings.findChildViewById(rootView, id);

			if (overlay == null) {
				break missingId;
			}

			id = R.id.progressBar;
			final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

			if (progressBar == null) {
				break missingId;
			}

			// Requires the root to be a RelativeLayout, or this cast throws ClassCastException. No
			// null check is needed because rootView is the argument itself.
			final RelativeLayout relative = (RelativeLayout) rootView;

			id = R.id.result_container;
			final LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);

			if (resultContainer == null) {
				break missingId;
			}

			id = R.id.retryBtn;
			final MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);

			if (retryBtn == null) {
				break missingId;
			}

			id = R.id.subtitle;
			final TextView subtitle = ViewBindings.findChildViewById(rootView, id);

			if (subtitle == null) {
				break missingId;
			}

			id = R.id.title;
			final TextView title = ViewBindings.findChildViewById(rootView, id);

			if (title == null) {
				break missingId;
			}

			return new PiFragmentDocCheckResultBinding((RelativeLayout) rootView, confirmDataInfo, continueBtn, controlContainer, overlay,
					progressBar, relative, resultContainer, retryBtn, subtitle, title);
		}

		// Reached only through a break. getResourceName turns the numeric id into its full
		// resource name, so the exception message identifies which view the layout lacks.
		final var resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
