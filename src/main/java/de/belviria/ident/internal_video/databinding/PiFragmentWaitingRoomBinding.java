/*
 * Inflates or wraps the waiting-room layout and exposes six children as public fields: a
 * method-selection button, three TextViews, a LinearLayout and a TextSwitcher. Both inflate
 * overloads delegate to bind. bind fetches each child by id in a fixed order and constructs the
 * binding only after all six were found. If any is absent, it stops at the first one and throws a
 * NullPointerException carrying that id's resource name. The root must be a LinearLayout, because
 * bind casts it.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.belviria.ident.internal_video.R;

/**
 * View binding for layout pi_fragment_waiting_room.
 */
public final class PiFragmentWaitingRoomBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonToMethodSelection;

    @NonNull
    public final TextView waitingLineText;

    /**
     * Unlike the other text-related fields, this is a container. Any views inside it are reached
     * through it, not through fields of this binding.
     */
    @NonNull
    public final LinearLayout waitingLineTime;

    @NonNull
    public final TextView waitingLineTitle;

    @NonNull
    public final TextView waitingTimeEstimate;

    /**
     * The view under waiting_time_value must be a TextSwitcher, because bind assigns it to this
     * type.
     */
    @NonNull
    public final TextSwitcher waitingTimeValue;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view.
     */
    private PiFragmentWaitingRoomBinding(@NonNull final LinearLayout rootView,
                                         @NonNull final MaterialButton buttonToMethodSelection,
                                         @NonNull final TextView waitingLineText,
                                         @NonNull final LinearLayout waitingLineTime,
                                         @NonNull final TextView waitingLineTitle,
                                         @NonNull final TextView waitingTimeEstimate,
                                         @NonNull final TextSwitcher waitingTimeValue) {
        this.rootView = rootView;
        this.buttonToMethodSelection = buttonToMethodSelection;
        this.waitingLineText = waitingLineText;
        this.waitingLineTime = waitingLineTime;
        this.waitingLineTitle = waitingLineTitle;
        this.waitingTimeEstimate = waitingTimeEstimate;
        this.waitingTimeValue = waitingTimeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiFragmentWaitingRoomBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PiFragmentWaitingRoomBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind then scans;
        // parent only supplies layout params.
        final View root = inflater.inflate(R.layout.pi_fragment_waiting_room, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiFragmentWaitingRoomBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        missingId: {
            // This button is looked up first, so when several children are missing, its id is the
            // one reported.
            id = R.id.button_to_method_selection;
            final MaterialButton buttonToMethodSelection = ViewBindings.findChildViewById(rootView, id);
            if (buttonToMethodSelection == null) {
                break missingId;
            }

            id = R.id.waiting_line_text;
            final TextView waitingLineText = ViewBindings.findChildViewById(rootView, id);
            if (waitingLineText == null) {
                break missingId;
            }

            id = R.id.waiting_line_time;
            // findChildViewById searches only below rootView. The root LinearLayout itself
            // therefore cannot satisfy this lookup, even though it has the same type.
            final LinearLayout waitingLineTime = ViewBindings.findChildViewById(rootView, id);
            if (waitingLineTime == null) {
                break missingId;
            }

            id = R.id.waiting_line_title;
            final TextView waitingLineTitle = ViewBindings.findChildViewById(rootView, id);
            if (waitingLineTitle == null) {
                break missingId;
            }

            id = R.id.waiting_time_estimate;
            final TextView waitingTimeEstimate = ViewBindings.findChildViewById(rootView, id);
            if (waitingTimeEstimate == null) {
                break missingId;
            }

            id = R.id.waiting_time_value;
            final TextSwitcher waitingTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (waitingTimeValue == null) {
                break missingId;
            }

            return new PiFragmentWaitingRoomBinding((LinearLayout) rootView, buttonToMethodSelection,
                    waitingLineText, waitingLineTime, waitingLineTitle, waitingTimeEstimate, waitingTimeValue);
        }
        // id is the last value assigned before the break. For example, it is
        // R.id.waiting_time_estimate when the first four children were found and that one was not;
        // waiting_time_value is then never checked.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
