/*
 * Drives video identification: a VideoManager reports call states, and each state chooses the
 * content fragment, the signing page or the aborted screen. Two observers watch that state. show
 * follows the activity lifecycle, while incomingCallNotifier is registered forever so it can
 * notify in the background. Both observers must be detached whenever the manager is replaced or
 * released.
 */
package de.belviria.ident.internal_video.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.permission.PermissionFragmentParameter
import de.belviria.ident.internal_core.permission.UserPermission
import de.belviria.ident.internal_core.process_description.ProcessDescriptionFragment
import de.belviria.ident.internal_core.reporting.IdentMethod
import de.belviria.ident.internal_core.rest.IdentMethodDTO
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.start.ModuleMetaData
import de.belviria.ident.internal_core.start.SigningActivity
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.NotificationHelper
import de.belviria.ident.internal_video.R
import de.belviria.ident.internal_video.VideoManager
import de.belviria.ident.internal_video.VideoState

/**
 * Kept in process memory only: onDestroy sets it, the next instance's onCreate reads and clears
 * it, and it resets to false if the process itself ends.
 */
internal var isVideoIdentActivityDestroyedBecauseOfLowMemory = false

/**
 * Identification by video chat with an agent (camera and microphone): makeup room, waiting room,
 * the call in the states the agent sets, then success (or the signing page first) or the aborted
 * screen with retry. A call that the system ends with the activity shows the aborted screen.
 */
internal class VideoIdentActivity : BaseIdentActivity() {
    companion object {
        private const val CHANNEL = "pi_video_call"
        private const val NOTIFICATION_ID = 4710
    }

    /**
     * The lambda reads caseResponse each time it runs instead of capturing it now; newCall
     * replaces the manager for every attempt.
     */
    var videoManager = VideoManager(this) { caseResponse }
        private set
    /**
     * Registered as a field so it exists before the activity starts; the signing result is
     * ignored, and any return finishes with success.
     */
    private val signing = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishSdkWithSuccess() }
    private val incomingCallNotifier = Observer<VideoState> { state ->
        if (state == VideoState.INCOMING_CALL && !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) notifyIncomingCall()
    }

    override fun getModuleMetaData() = ModuleMetaData(
        PermissionFragmentParameter(IdentMethod.VIDEO, mutableListOf(UserPermission.CAMERA, UserPermission.MICROPHONE), null),
        ProcessDescriptionFragment.ProcessDescriptionData(caseResponse,
            caseResponse.modules.processDescription?.subtitle.orEmpty().map { ProcessDescriptionFragment.PageData(it, R.drawable.pi_ic_camera_on) },
            IdentMethodDTO.VIDEO)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isVideoIdentActivityDestroyedBecauseOfLowMemory) {
            isVideoIdentActivityDestroyedBecauseOfLowMemory = false
            setContinueButtonsVisibility(View.GONE)
            showAborted(AbortReason.LOW_MEMORY)
        }
    }

    /** The photos with OCR and the self-assessment where the case asks for them, then the call. */
    override fun startIdent(alternative: Boolean) = startSelfService(::newCall)

    /** A new call, from the makeup room. */
    fun retry() = newCall()

    private fun newCall() {
        // removeObservers(this) drops only the lifecycle-bound show observer, so the forever
        // observer is removed separately. Both come off before release so the old manager stops
        // driving the screen.
        videoManager.currentState.removeObservers(this)
        videoManager.currentState.removeObserver(incomingCallNotifier)
        videoManager.release()
        videoManager = VideoManager(this) { caseResponse }
        videoManager.currentState.observe(this, ::show)
        videoManager.currentState.observeForever(incomingCallNotifier)
    }

    fun toMethodSelection() = finishSdk(SdkResultCodes.RESULT_CANCELLED)

    fun showAborted(reason: AbortReason) = showContent(VideochatAbortedFragment.newInstance(VideochatAbortedData(reason)))

    private fun show(state: VideoState) {
        when {
            // The first matching branch wins. launch returns Unit, so the success fragment appears
            // only when there is no signing token.
            state == VideoState.CALL_ENDED_SUCCESSFULLY -> videoManager.signingToken?.let {
                signing.launch(SigningActivity.intent(this, it))
            } ?: showContent(VideochatSuccessFragment())
            state.fragmentClass == VideochatAbortedFragment::class -> showAborted(videoManager.abortReason ?: AbortReason.ERROR)
            // States with negative progress get their own fragment, created by reflection, which
            // needs a no-argument constructor.
            state.progress < 0 -> showContent(state.fragmentClass.java.getDeclaredConstructor().newInstance())
            // States with progress share one VideoIdentFragment, created only when it is not
            // already shown, so it keeps its instance across those states.
            supportFragmentManager.findFragmentById(binding.piContent.id) !is VideoIdentFragment -> showContent(VideoIdentFragment())
        }
    }

    private fun notifyIncomingCall() {
        NotificationHelper.createNotificationChannel(this, CHANNEL, LocalizedStrings.getString("video_notification_channel"), null)
        // REORDER_TO_FRONT brings the existing activity forward instead of starting a second one.
        val intent = Intent(this, VideoIdentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        NotificationHelper.showNotification(this, NotificationHelper.createNotification(this, CHANNEL,
            LocalizedStrings.getString("video_incoming_call"), videoManager.agentName, R.drawable.pi_ic_camera_on, null,
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)), NOTIFICATION_ID)
    }

    override fun onResume() {
        super.onResume()
        NotificationHelper.cancelNotification(this, NOTIFICATION_ID)
    }

    override fun onDestroy() {
        // Not finishing means the system is destroying the activity; with a call active, this
        // marks the next instance to show the aborted screen.
        if (!isFinishing && videoManager.isCallActive) isVideoIdentActivityDestroyedBecauseOfLowMemory = true
        // Otherwise the forever observer would keep this destroyed activity referenced.
        videoManager.currentState.removeObserver(incomingCallNotifier)
        videoManager.release()
        super.onDestroy()
    }
}
