/*
 * Tests the intro that a module shows before its own work: the process description, the permission
 * screen, and the hand-over to the photo module. The camera is replaced by DeviceCamera shadows.
 * Each test starts a fresh middleware server that holds CASE, then starts the app. identify then
 * opens the case through the plugin call and taps the case's only method once at method selection.
 * It hands every BaseIdentActivity to the test's predicate and turns the page's outcome into 0 for
 * success or the reason code. answer plays the device's permission dialog through a ScriptedUser.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import de.belviria.ident.internal_core.R;
import de.belviria.ident.internal_core.start.BaseIdentActivity;
import de.welrotro.android.host.DeviceCamera;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The modules' shared intro: process description, permission screen, hand-over to the module (photo here). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class, DeviceCamera.Analysis.class,
        DeviceCamera.Encoder.class})
public class IdentBaseTest {

    // One photo method; a process description with two subtitles, legal info and additional info;
    // one identification group with a single front-image step. The two subtitles are the two tabs
    // that the first test counts.
    static final String CASE = "{\"caseId\":\"CASE-P\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{\"header\":\"Wie?\","
            + "\"methodChoice\":[{\"method\":\"photo\",\"title\":\"Foto\",\"continueButton\":{\"text\":\"Weiter mit Foto\"},\"forceUpdate\":false}]},"
            + "\"processDescription\":{\"title\":\"Willkommen\",\"subtitles\":[\"Ausweis fotografieren\",\"Hochladen\"],"
            + "\"continueButton\":{\"text\":\"Los geht's\"},\"legalInfo\":{\"text\":\"Datenschutz\",\"privacyPolicy\":{\"text\":\"Hinweise\","
            + "\"target\":\"https://example.invalid/privacy\"}},\"additionalInfo\":\"Dauert 5 Minuten\"}},"
            + "\"identificationGroups\":[{\"groupId\":\"IDENTIFICATION_CARD\",\"groupNumber\":1,\"groupName\":\"Ausweis\",\"status\":\"OPEN\","
            + "\"steps\":[{\"stepNumber\":1,\"stepType\":\"IMAGEFRONT\",\"header\":\"Vorderseite\",\"status\":\"OPEN\",\"iconId\":\"front\","
            + "\"fileName\":\"front\"}]}]}";

    // A store installation is needed, since MainActivityTest shows that a side-loaded start exits
    // before the bridge that app.call reaches.
    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;

    @Before
    public void setUp() throws IOException {
        // middleware() publishes the server's certificate pins, so this has to run before
        // app.start on the next line.
        server = PostIdentTest.middleware();
        server.addCase(CASE);
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        // Closing the server after each test lets the next setUp start a fresh one.
        server.close();
    }

    /** The page's outcome when the user picks the case's method and then acts as [user] on the module's screens. */
    int identify(Predicate<BaseIdentActivity> user) {
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"CASE-P\",\"testMode\":true}");
        // This is a one-element array because the lambda cannot assign a captured local. It stops
        // a second tap when method selection shows again after the module.
        boolean[] picked = {false};
        AppDriver.play(main, activity -> {
            // Module screens go to the test's predicate, and its answer is the lambda's answer.
            if (activity instanceof BaseIdentActivity) {
                return user.test((BaseIdentActivity) activity);
            }
            // leaveMethodSelection is true only on a StartActivity that shows the method selection
            // header.
            if (PostIdentTest.leaveMethodSelection(activity) && !picked[0]) {
                // performClick returns false when no listener handled the tap, so picked stays
                // false and the tap is tried again on a later call.
                picked[0] = ((ViewGroup) activity.findViewById(R.id.pi_method_selection_content)).getChildAt(0)
                        .findViewById(R.id.btn_start_ident_method).performClick();
            }
            // Any other screen is left to run.
            return false;
        });
        // For example, a successful page call gives 0, and a user who leaves the module with back
        // gives reason 1, as the first test expects.
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor visible, so a view inside a hidden container counts as
        // not shown.
        return view != null && view.isShown();
    }

    /** Answers the permission request on screen as the device's dialog would. */
    static void answer(Activity activity, String... steps) {
        // The steps are words such as "allow CAMERA". waitFor retries user.test for up to 15
        // seconds until it reports the step done, and idle then lets the activity handle the
        // result.
        ScriptedUser user = new ScriptedUser(List.of(steps));
        PostIdentTest.waitFor(() -> user.test(activity));
        AppDriver.idle();
    }

    @Test
    public void processDescriptionThenPermissionScreenThenTheModule() {
        // The predicate ends with back, hence reason 1.
        assertEquals(1, identify(activity -> {
            assertEquals("Willkommen", ((TextView) activity.findViewById(R.id.welcome_title)).getText().toString());
            // One tab for each of the case's two subtitles.
            assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
            assertEquals("Datenschutz", ((TextView) activity.findViewById(R.id.legal_link)).getText().toString());
            assertTrue(shown(activity, R.id.additional_info));
            assertFalse(shown(activity, R.id.btn_continue_alternative)); // photo has one way in
            // No permission is granted yet, so continuing leads to the permission screen.
            activity.findViewById(R.id.btn_continue_standard).performClick();
            AppDriver.idle();
            // One row for CAMERA and one for RECORD_AUDIO, in the order in which they are answered
            // below.
            assertEquals(2, ((ViewGroup) activity.findViewById(R.id.pi_permission_content)).getChildCount());
            // Confirm stays disabled until every row is granted; it is checked again after only
            // the camera is allowed.
            assertFalse(activity.findViewById(R.id.pi_permission_button_confirm).isEnabled());
            ViewGroup rows = activity.findViewById(R.id.pi_permission_content);
            rows.getChildAt(0).findViewById(R.id.pi_allow_btn).performClick();
            answer(activity, "allow CAMERA");
            assertTrue(rows.getChildAt(0).findViewById(R.id.pi_permission_checkmark).isShown());
            assertFalse(activity.findViewById(R.id.pi_permission_button_confirm).isEnabled());
            rows.getChildAt(1).findViewById(R.id.pi_allow_btn).performClick();
            answer(activity, "allow RECORD_AUDIO");
            activity.findViewById(R.id.pi_permission_button_confirm).performClick();
            AppDriver.idle();
            assertTrue(shown(activity, R.id.photo_overview)); // the module has taken over
            // Back leaves the module, which yields reason 1.
            activity.onBackPressed();
            return true;
        }));
    }

    @Test
    public void everyPermissionGrantedSkipsThePermissionScreen() {
        // With both permissions granted before the call, the permission screen must not show at
        // all.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        identify(activity -> {
            activity.findViewById(R.id.btn_continue_standard).performClick();
            AppDriver.idle();
            assertFalse(shown(activity, R.id.pi_permission_content));
            assertTrue(shown(activity, R.id.photo_overview));
            return true;
        });
    }

    @Test
    public void aPermissionDeniedForGoodShowsTheHelp() {
        identify(activity -> {
            activity.findViewById(R.id.btn_continue_standard).performClick();
            AppDriver.idle();
            View allowCamera = ((ViewGroup) activity.findViewById(R.id.pi_permission_content)).getChildAt(0).findViewById(R.id.pi_allow_btn);
            allowCamera.performClick();
            // After the first denial the help stays hidden, because the device can still ask
            // again.
            answer(activity, "deny CAMERA"); // the device may ask again
            assertFalse(shown(activity, R.id.pi_permission_help));
            allowCamera.performClick();
            answer(activity, "deny CAMERA"); // now denied for good
            assertTrue(shown(activity, R.id.pi_permission_help));
            // Even with the help shown, the allow button stays visible.
            assertTrue(allowCamera.isShown());
            return true;
        });
    }

    @Test
    public void feedbackIsSentThenSuccessReachesThePage() throws IOException {
        // Adds the case again with PhotoIdentTest.UPLOADED, formatted with "Geprüft", put at the
        // front of the case object. It also puts a customerFeedback module first in modules, so
        // the upload status screen is followed by feedback.
        server.addCase(CASE.replaceFirst("\\{", String.format(PhotoIdentTest.UPLOADED, "Geprüft"))
                .replace("\"modules\":{", "\"modules\":{\"customerFeedback\":{\"description\":\"Wie war es?\",\"commentHint\":\"Kommentar\"},"));
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // 0 means success reached the page after the feedback was sent.
        assertEquals(0, identify(activity -> {
            activity.findViewById(R.id.btn_continue_standard).performClick();
            AppDriver.idle();
            activity.findViewById(R.id.continue_btn).performClick(); // the upload status screen's close
            AppDriver.idle();
            assertEquals("Wie war es?", ((TextView) activity.findViewById(R.id.text_feedback_description)).getText().toString());
            assertFalse(activity.findViewById(R.id.send_feedback_btn).isEnabled()); // no rating yet
            ((ViewGroup) activity.findViewById(R.id.rating_bar)).getChildAt(3).performClick();
            answer(activity, "type Kommentar = Schnell"); // the field the case's commentHint labels
            activity.findViewById(R.id.send_feedback_btn).performClick();
            // Waits until the feedback screen closes itself after sending.
            PostIdentTest.waitFor(activity::isFinishing);
            return true;
        }));
        Map<String, Object> feedback = server.feedbacks().get(0);
        // The server holds the star rating, the typed comment and the case id of the first
        // feedback.
        assertEquals(List.of(4.0, "Schnell", "CASE-P"), List.of(feedback.get("rating"), feedback.get("feedbackText"), feedback.get("caseId")));
    }
}
