/*
 * Inflates or wraps the layout shown after a video chat is aborted, and exposes two
 * MaterialButtons and two TextViews as public fields. bind looks up the four children in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The two inflate overloads differ only in
 * whether a parent supplies layout params and receives the root through addView.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_video.R;

/**
 * View binding for layout pi_fragment_videochat_aborted.
 */
public final class PiFragmentVideochatAbortedBinding implements ViewBinding {

    /**
     * bind casts the given view to RelativeLayout, so a different root type fails with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton buttonRetryCall;

    @NonNull
    public final MaterialButton buttonToMethodSelection;

    @NonNull
    public final TextView identCancelSubtitle;

    @NonNull
    public final TextView identCancelTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private PiFragmentVideochatAbortedBinding(@NonNull final RelativeLayout rootView,
                                              @NonNull final MaterialButton buttonRetryCall,
                                              @NonNull final MaterialButton buttonToMethodSelection,
                                              @NonNull final TextView identCancelSubtitle,
                                              @NonNull final TextView identCancelTitle) {
        this.rootView = rootView;
        this.buttonRetryCall = buttonRetryCall;
        this.buttonToMethodSelection = buttonToMethodSelection;
        this.identCancelSubtitle = identCancelSubtitle;
        this.identCancelTitle = identCancelTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiFragmentVideochatAbortedBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent means no layout params from a container, and the caller must attach the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PiFragmentVideochatAbortedBinding inflate(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent,
                                                            final boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent; attachment, if
        // asked for, happens just below.
        final View root = inflater.inflate(R.layout.pi_fragment_videochat_aborted, parent, false);
        // Requires a non-null parent when attachToParent is true; a null parent here throws from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiFragmentVideochatAbortedBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // Lookups run button_retry_call, button_to_method_selection, ident_cancel_subtitle and
        // then ident_cancel_title. If both text views are missing, only ident_cancel_subtitle is
        // reported.
        missingId: {
            id = R.id.button_retry_call;
            final MaterialButton buttonRetryCall = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetryCall == null) {
                break missingId;
            }

            id = R.id.button_to_method_selection;
            final MaterialButton buttonToMethodSelection = ViewBindings.findChildViewById(rootView, id);
            if (buttonToMethodSelection == null) {
                break missingId;
            }

            id = R.id.ident_cancel_subtitle;
            final TextView identCancelSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (identCancelSubtitle == null) {
                break missingId;
            }

            id = R.id.ident_cancel_title;
            final TextView identCancelTitle = ViewBindings.findChildViewById(rootView, id);
            if (identCancelTitle == null) {
                break missingId;
            }

            return new PiFragmentVideochatAbortedBinding((RelativeLayout) rootView, buttonRetryCall,
                    buttonToMethodSelection, identCancelSubtitle, identCancelTitle);
        }
        // Reached only through a break, with id holding the id whose lookup returned null,
        // resolved to its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
