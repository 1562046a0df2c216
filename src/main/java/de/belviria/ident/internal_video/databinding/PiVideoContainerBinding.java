/*
 * Inflates or wraps the video container layout and exposes thirteen children: three image buttons
 * for the camera and flashlight, three progress bars, two status texts, an upload indicator, a
 * screenshot view and the containers for the video views. bind looks them up in a fixed order and
 * builds the binding only when every one is present. Otherwise it throws a NullPointerException
 * with the first missing id's resource name. Besides this class's own inflate entry points,
 * PiFragmentVideoIdentBinding.bind calls bind on its content_pane_video child. That child must
 * therefore be a RelativeLayout with all thirteen ids below it.
 */
package de.belviria.ident.internal_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belviria.ident.internal_video.R;

/**
 * View binding for layout pi_video_container.
 */
public final class PiVideoContainerBinding implements ViewBinding {

    /**
     * bind casts to RelativeLayout, so both the root of pi_video_container and the
     * content_pane_video view in the fragment layout must be RelativeLayouts.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout actionInformationContainer;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ProgressBar agentProcessIndicator;

    @NonNull
    public final TextView connectionText;

    @NonNull
    public final ProgressBar progressIndicatorUpload;

    @NonNull
    public final ProgressBar progressbar;

    /**
     * Typed only as View, so bind accepts any view class under screenshot_animation.
     */
    @NonNull
    public final View screenshotAnimation;

    /**
     * Found separately from progressIndicatorUpload, and both are required. The lookups do not
     * check whether one sits inside the other.
     */
    @NonNull
    public final RelativeLayout uploadIndicator;

    @NonNull
    public final ImageButton videoPowerSwitchCam;

    @NonNull
    public final ImageButton videoSwitchCam;

    @NonNull
    public final ImageButton videoToggleFlashlight;

    /**
     * A FrameLayout, while videocontainerUser below is a RelativeLayout. Each id must carry the
     * type its field declares.
     */
    @NonNull
    public final FrameLayout videocontainer;

    @NonNull
    public final RelativeLayout videocontainerUser;

    /**
     * Private, so instances come only from bind, which supplies a non-null view for all thirteen
     * children plus the root.
     */
    private PiVideoContainerBinding(@NonNull final RelativeLayout rootView,
                                    @NonNull final RelativeLayout actionInformationContainer,
                                    @NonNull final TextView actionText,
                                    @NonNull final ProgressBar agentProcessIndicator,
                                    @NonNull final TextView connectionText,
                                    @NonNull final ProgressBar progressIndicatorUpload,
                                    @NonNull final ProgressBar progressbar,
                                    @NonNull final View screenshotAnimation,
                                    @NonNull final RelativeLayout uploadIndicator,
                                    @NonNull final ImageButton videoPowerSwitchCam,
                                    @NonNull final ImageButton videoSwitchCam,
                                    @NonNull final ImageButton videoToggleFlashlight,
                                    @NonNull final FrameLayout videocontainer,
                                    @NonNull final RelativeLayout videocontainerUser) {
        this.rootView = rootView;
        this.actionInformationContainer = actionInformationContainer;
        this.actionText = actionText;
        this.agentProcessIndicator = agentProcessIndicator;
        this.connectionText = connectionText;
        this.progressIndicatorUpload = progressIndicatorUpload;
        this.progressbar = progressbar;
        this.screenshotAnimation = screenshotAnimation;
        this.uploadIndicator = uploadIndicator;
        this.videoPowerSwitchCam = videoPowerSwitchCam;
        this.videoSwitchCam = videoSwitchCam;
        this.videoToggleFlashlight = videoToggleFlashlight;
        this.videocontainer = videocontainer;
        this.videocontainerUser = videocontainerUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiVideoContainerBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PiVideoContainerBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root rather than parent;
        // attachment follows separately.
        final View root = inflater.inflate(R.layout.pi_video_container, parent, false);
        // attachToParent true with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiVideoContainerBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // The thirteen lookups follow the field order, and the first null ends the block, so later
        // ids are never looked up.
        missingId: {
            id = R.id.action_information_container;
            final RelativeLayout actionInformationContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionInformationContainer == null) {
                break missingId;
            }

            id = R.id.action_text;
            final TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.agent_process_indicator;
            final ProgressBar agentProcessIndicator = ViewBindings.findChildViewById(rootView, id);
            if (agentProcessIndicator == null) {
                break missingId;
            }

            id = R.id.connection_text;
            final TextView connectionText = ViewBindings.findChildViewById(rootView, id);
            if (connectionText == null) {
                break missingId;
            }

            id = R.id.progress_indicator_upload;
            final ProgressBar progressIndicatorUpload = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicatorUpload == null) {
                break missingId;
            }

            // R.id.progressbar is a different id from R.id.progress_bar, which the video-ident
            // fragment binding looks up in its own layout.
            id = R.id.progressbar;
            final ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.screenshot_animation;
            final View screenshotAnimation = ViewBindings.findChildViewById(rootView, id);
            if (screenshotAnimation == null) {
                break missingId;
            }

            id = R.id.upload_indicator;
            final RelativeLayout uploadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (uploadIndicator == null) {
                break missingId;
            }

            id = R.id.video_power_switch_cam;
            final ImageButton videoPowerSwitchCam = ViewBindings.findChildViewById(rootView, id);
            if (videoPowerSwitchCam == null) {
                break missingId;
            }

            id = R.id.video_switch_cam;
            final ImageButton videoSwitchCam = ViewBindings.findChildViewById(rootView, id);
            if (videoSwitchCam == null) {
                break missingId;
            }

            id = R.id.video_toggle_flashlight;
            final ImageButton videoToggleFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (videoToggleFlashlight == null) {
                break missingId;
            }

            id = R.id.videocontainer;
            final FrameLayout videocontainer = ViewBindings.findChildViewById(rootView, id);
            if (videocontainer == null) {
                break missingId;
            }

            id = R.id.videocontainer_user;
            final RelativeLayout videocontainerUser = ViewBindings.findChildViewById(rootView, id);
            if (videocontainerUser == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeded, so a wrong root type is reported
            // as a ClassCastException even when all children exist.
            return new PiVideoContainerBinding((RelativeLayout) rootView, actionInformationContainer, actionText,
                    agentProcessIndicator, connectionText, progressIndicatorUpload, progressbar, screenshotAnimation,
                    uploadIndicator, videoPowerSwitchCam, videoSwitchCam, videoToggleFlashlight, videocontainer,
                    videocontainerUser);
        }
        // If every view up to upload_indicator is found but video_power_switch_cam is not, id is
        // R.id.video_power_switch_cam. When this bind runs from PiFragmentVideoIdentBinding.bind,
        // the exception leaves that call unchanged.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
