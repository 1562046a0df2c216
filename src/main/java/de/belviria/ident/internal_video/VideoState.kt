package de.belviria.ident.internal_video

import androidx.fragment.app.Fragment
import de.belviria.ident.internal_video.ui.CaptureDataFragment
import de.belviria.ident.internal_video.ui.EnterTanFragment
import de.belviria.ident.internal_video.ui.GoodbyeFragment
import de.belviria.ident.internal_video.ui.IncomingCallFragment
import de.belviria.ident.internal_video.ui.MakeupRoomFragment
import de.belviria.ident.internal_video.ui.VerifyUserDataFragment
import de.belviria.ident.internal_video.ui.VideochatAbortedFragment
import de.belviria.ident.internal_video.ui.VideochatSuccessFragment
import de.belviria.ident.internal_video.ui.WaitingRoomFragment
import kotlin.reflect.KClass

/**
 * Enum of all possible states the video call can be in.
 *
 * It defines some properties, which are used by the outside code.
 *
 * @property progress Percentage to display while at the current state. States without a progress use -1.
 * @property fragmentClass Fragment which is shown for this state.
 * @property canHangup Set to `true`, if the state allows hangup.
 * @property canOpenChat Set to `true`, if the state allows chat.
 */
enum class VideoState(
        val progress: Int,
        val fragmentClass: KClass<out Fragment>,
        val canHangup: Boolean = false,
        val canOpenChat: Boolean = false
) {
  /**
   * Default state for unconnected/configuring. This will show the
   * [de.belviria.ident.internal_video.ui.MakeupRoomFragment].
   */
  MAKEUP_ROOM(progress = -1, fragmentClass = MakeupRoomFragment::class),

  /**
   * Waiting for the agent; hangup is allowed, chat is not.
   */
  WAITING_FOR_AGENT(
      progress = -1,
      fragmentClass = WaitingRoomFragment::class,
      canHangup = true
  ),

  /**
   * The call of the agent is incoming.
   */
  INCOMING_CALL(progress = 0, fragmentClass = IncomingCallFragment::class, canHangup = true, canOpenChat = true),

  /**
   * The user is asked for the declaration of consent.
   */
  DECLARATION_OF_CONSENT(progress = 12, fragmentClass = CaptureDataFragment::class, canHangup = true, canOpenChat = true),

  /**
   * A screenshot of the front of the user's idcard is taken.
   */
  CAPTURE_SCREENSHOT_IDCARD_FRONT(progress = 24, fragmentClass = CaptureDataFragment::class, canHangup = true, canOpenChat = true),

  /**
   * A screenshot of the back of the user's idcard is taken.
   */
  CAPTURE_SCREENSHOT_IDCARD_BACK(progress = 36, fragmentClass = CaptureDataFragment::class, canHangup = true, canOpenChat = true),

  /**
   * A screenshot of the user's face is taken.
   */
  CAPTURE_SCREENSHOT_OF_FACE(progress = 48, fragmentClass = CaptureDataFragment::class, canHangup = true, canOpenChat = true),

  /**
   * The idcard number is grabbed and shown to the user for verification.
   */
  GRAB_IDCARD_NUMBER(progress = 60, fragmentClass = VerifyUserDataFragment::class, canHangup = true, canOpenChat = true),

  /**
   * The idcard data is filled in and shown to the user for verification.
   */
  FILL_IDCARD_DATA(progress = 72, fragmentClass = VerifyUserDataFragment::class, canHangup = true, canOpenChat = true),

  /**
   * The user is prompted for the TAN.
   */
  SEND_TAN(progress = 84, fragmentClass = EnterTanFragment::class, canHangup = true, canOpenChat = true),

  /**
   * The chat is ending; a goodbye is shown.
   */
  END_CHAT(progress = 100, fragmentClass = GoodbyeFragment::class, canHangup = true, canOpenChat = true),

  /**
   * Videochat is over, the verify process was canceled.
   */
  CANCELED_VERIFY_PROCESS(progress = -1, fragmentClass = VideochatAbortedFragment::class),

  /**
   * Videochat is over, there was an error.
   */
  CALL_ENDED_BY_ERROR(progress = -1, fragmentClass = VideochatAbortedFragment::class),

  /**
   * Videochat is over. Agent hung up.
   */
  CALL_ENDED_BY_AGENT(progress = -1, fragmentClass = VideochatAbortedFragment::class),

  /**
   * Videochat is over. User hung up.
   */
  CALL_ENDED_BY_USER(progress = -1, fragmentClass = VideochatAbortedFragment::class),

  /**
   * Videochat is over and was successful.
   */
  CALL_ENDED_SUCCESSFULLY(progress = -1, fragmentClass = VideochatSuccessFragment::class)
}
