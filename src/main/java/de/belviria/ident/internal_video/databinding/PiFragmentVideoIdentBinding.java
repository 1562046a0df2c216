/*
 * Inflates or wraps the video-ident fragment layout and holds typed references to its four
 * required children, two of them wrapped in nested bindings. Both inflate overloads end in bind,
 * which resolves every child before the private constructor runs, so an instance exists only once
 * all children were found. A missing child stops binding with a NullPointerException naming that
 * child's resource id. The nested bind calls can throw the same way for views inside the video
 * container or the chat overlay.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_video.R;

/**
 * View binding for layout pi_fragment_video_ident.
 */
public final class PiFragmentVideoIdentBinding implements ViewBinding {

    /**
     * The layout root. bind casts the passed view to FrameLayout, so any other root type fails
     * there with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentPaneDetails;

    /**
     * Holds a whole nested binding rather than one view, so the container's own children are
     * reached through its fields.
     */
    @NonNull
    public final PiVideoContainerBinding contentPaneVideo;

    @NonNull
    public final PiChatOverlayBinding piChatOverlay;

    @NonNull
    public final ProgressBar progressBar;

    private PiFragmentVideoIdentBinding(@NonNull final FrameLayout rootView,
                                        @NonNull final FrameLayout contentPaneDetails,
                                        @NonNull final PiVideoContainerBinding contentPaneVideo,
                                        @NonNull final PiChatOverlayBinding piChatOverlay,
                                        @NonNull final ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentPaneDetails = contentPaneDetails;
        this.contentPaneVideo = contentPaneVideo;
        this.piChatOverlay = piChatOverlay;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiFragmentVideoIdentBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PiFragmentVideoIdentBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params and inflate returns the
        // layout root itself, which is the view bind must scan. Attaching is done separately
        // below.
        final View root = inflater.inflate(R.layout.pi_fragment_video_ident, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiFragmentVideoIdentBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.content_pane_details;
            final FrameLayout contentPaneDetails = ViewBindings.findChildViewById(rootView, id);
            if (contentPaneDetails == null) {
                break missingId;
            }

            id = R.id.content_pane_video;
            final View contentPaneVideo = ViewBindings.findChildViewById(rootView, id);
            if (contentPaneVideo == null) {
                break missingId;
            }
            // Binding the nested container here means a missing view inside it throws from
            // PiVideoContainerBinding.bind before pi_chat_overlay is checked. This child must also
            // be a RelativeLayout, because that bind casts it.
            final PiVideoContainerBinding contentPaneVideoBinding = PiVideoContainerBinding.bind(contentPaneVideo);

            id = R.id.pi_chat_overlay;
            final View piChatOverlay = ViewBindings.findChildViewById(rootView, id);
            if (piChatOverlay == null) {
                break missingId;
            }
            final PiChatOverlayBinding piChatOverlayBinding = PiChatOverlayBinding.bind(piChatOverlay);

            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new PiFragmentVideoIdentBinding((FrameLayout) rootView, contentPaneDetails,
                    contentPaneVideoBinding, piChatOverlayBinding, progressBar);
        }
        // id still holds the last value assigned before the break. If content_pane_details is
        // found but content_pane_video is not, id is R.id.content_pane_video and the message ends
        // in a name like "package:id/content_pane_video".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
