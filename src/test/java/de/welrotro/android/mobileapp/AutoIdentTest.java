/*
 * Runs AutoID end to end under Robolectric. A middleware server from PostIdentTest serves one
 * case, the camera classes are shadowed so DeviceCamera.sees chooses the image, and each test
 * opens PostIdent through the plugin bridge as the page would. identify plays the method selection
 * and hands the AutoID activity to a scripted user, who finds and taps views by their visible
 * text. The tests then check the page's result, the events reported to the server and the attempts
 * the AutoID middleware recorded.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.belviria.ident.internal_autoid.AutoIdentActivity;
import de.belviria.ident.internal_core.R;
import de.belviria.ident.internal_core.start.StartActivity;
import de.welrotro.android.host.AutoIdMiddleware;
import de.welrotro.android.host.DeviceCamera;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** AutoID from the page's call: method selection, consent, document, DVF and FVLC runs, status. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
        DeviceCamera.Analysis.class, DeviceCamera.Encoder.class})
public class AutoIdentTest {

    // The case served under CASE-A, which identify opens. Its method selection offers a single
    // method, AutoID, so the first entry of the method list is the AutoID button.
    static final String CASE = "{\"caseId\":\"CASE-A\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{"
            + "\"header\":\"Wie möchten Sie sich identifizieren?\",\"methodChoice\":["
            + "{\"method\":\"autoid\",\"title\":\"AutoID\",\"continueButton\":{\"text\":\"Weiter mit AutoID\"},\"forceUpdate\":false,\"expanded\":true}]},"
            + "\"processDescription\":{\"title\":\"So geht es\",\"continueButton\":{\"text\":\"Einverstanden\"}}},"
            + "\"contactData\":[{\"key\":\"firstName\",\"display\":\"Vorname\",\"type\":\"text\",\"sortKey\":1,\"value\":\"Anna\"},"
            + "{\"key\":\"lastName\",\"display\":\"Nachname\",\"type\":\"text\",\"sortKey\":2,\"value\":\"Muster\"}]}";
    /** The camera sees no image: no frames reach the ML service. */
    static final File NOTHING = new File("samples/camera/none.jpg");
    // A run under way shows one of these instructions. The retry test waits for any of them before
    // cutting the camera image.
    static final List<String> TILTS = List.of("Kippen Sie den Ausweis nach links.", "Kippen Sie den Ausweis nach rechts.",
            "Kippen Sie den Ausweis nach oben.", "Kippen Sie den Ausweis nach unten.");

    // The store is reported as the installer before setUp starts MainActivity.
    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;

    @Before
    public void setUp() throws IOException {
        // A new server for each test; tearDown closes it.
        server = PostIdentTest.middleware();
        server.addCase(CASE);
        // The camera permission is granted before start, so the camera can be opened without first
        // asking for it.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        // The default image for every test until a test switches it with DeviceCamera.sees.
        DeviceCamera.sees(new File("samples/camera/document.jpg"));
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /** The page's outcome: 0 success, else the reason. The user picks AutoID once, then walks the module. */
    int identify(Predicate<AutoIdentActivity> user) {
        // The outcome is only filled when the plugin resolves, after the played activity hands
        // back its result. outcome.data() at the end therefore needs a resolve by the time play
        // returns.
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"CASE-A\",\"testMode\":true}");
        // picked[0] means the AutoID button was clicked; picked[1] means the AutoID activity
        // reached the user. They are kept in an array so the lambda can change them.
        boolean[] picked = {false, false};
        AppDriver.play(main, activity -> {
            if (activity instanceof AutoIdentActivity) {
                picked[1] = true;
                return user.test((AutoIdentActivity) activity);
            }
            // Until PostIdentTest.leaveMethodSelection returns true, this user reports no action
            // and AppDriver.play keeps polling.
            if (!PostIdentTest.leaveMethodSelection(activity)) {
                return false;
            }
            // Returning true ends this user's part; play then backs out of the activity if it
            // still runs.
            if (picked[0]) {
                return picked[1]; // back at method selection after the module: the user leaves it
            }
            // First visit: start the first and only method.
            picked[0] = true;
            ((ViewGroup) activity.findViewById(R.id.pi_method_selection_content)).getChildAt(0)
                    .findViewById(R.id.btn_start_ident_method).performClick();
            return false;
        });
        // A success of true gives 0. Otherwise the reason code is returned, and a missing reason
        // also yields 0.
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    /** The shown, enabled view with [text], once there is one. */
    static View shown(Activity activity, String text) {
        View[] found = {null};
        // The condition stores the match as a side effect so it can be returned after the wait.
        PostIdentTest.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    static View find(View root, String text) {
        // Breadth-first search: pop takes from the head and add appends at the tail. Only a
        // TextView whose whole text equals the argument matches, and only while it is shown and
        // enabled.
        Deque<View> views = new ArrayDeque<>(List.of(root));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown() && view.isEnabled()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    static void tap(Activity activity, String text) {
        // Fails when the view has no click listener, because performClick then returns false.
        // Idling lets the work posted by the click run.
        assertTrue(shown(activity, text).performClick());
        AppDriver.idle();
    }

    List<String> reported(String eventId) {
        // Keeps the messages with this eventId and turns each into context and status. For
        // example, {accepted=true} with SUCCESS becomes "{accepted=true} SUCCESS".
        return server.reports().stream().map(report -> (Map<?, ?>) report.get("message"))
                .filter(message -> eventId.equals(message.get("eventId")))
                .map(message -> String.valueOf(message.get("eventContext")) + " " + message.get("eventStatus"))
                .collect(Collectors.toList());
    }

    AutoIdMiddleware.Attempt attempt() {
        // The latest attempt for CASE-A; it throws when no attempt exists.
        List<AutoIdMiddleware.Attempt> attempts = server.autoId().attempts("CASE-A");
        return attempts.get(attempts.size() - 1);
    }

    @Test
    public void consentAcceptedOnceIsNotAskedAgain() {
        // Leaving the module after consent gives the page reason 1. The acceptance is reported
        // once, and the attempt records it.
        assertEquals(1, identify(activity -> {
            tap(activity, "Einverstanden");
            shown(activity, "Mit welchem Ausweis möchten Sie sich identifizieren?");
            return true;
        }));
        assertEquals(List.of("{accepted=true} SUCCESS"), reported("AUTOIDENT_TERMS"));
        assertTrue(attempt().termsAccepted);

        // In the second run, the consent shows without a decline option. Accepting it again
        // reports nothing new but opens a second attempt.
        assertEquals(1, identify(activity -> {
            shown(activity, "Einverstanden");
            assertNull(find(activity.getWindow().getDecorView(), "Ablehnen"));
            tap(activity, "Einverstanden");
            shown(activity, "Mit welchem Ausweis möchten Sie sich identifizieren?");
            return true;
        }));
        assertEquals(1, reported("AUTOIDENT_TERMS").size());
        assertEquals(2, server.autoId().attempts("CASE-A").size());
    }

    @Test
    public void consentDeclinedIsReportedAndStartsNoAttempt() {
        // Declining is reported as an error, no attempt is opened, and the consent is asked again.
        assertEquals(1, identify(activity -> {
            tap(activity, "Ablehnen");
            PostIdentTest.waitFor(() -> !reported("AUTOIDENT_TERMS").isEmpty());
            shown(activity, "Einverstanden"); // the consent is asked again
            return true;
        }));
        assertEquals(List.of("{accepted=false} ERROR"), reported("AUTOIDENT_TERMS"));
        assertTrue(server.autoId().attempts("CASE-A").isEmpty());
    }

    /** The user consents, picks the ID card, shoots and uses its front and back, and confirms the check's result. */
    static void document(AutoIdentActivity activity) {
        tap(activity, "Einverstanden");
        tap(activity, "Personalausweis");
        tap(activity, "Weiter");
        tap(activity, "Weiter");
        for (String side : List.of("Vorderseite des Ausweises", "Rückseite des Ausweises")) {
            shown(activity, side);
            tap(activity, "Foto aufnehmen");
            tap(activity, "Foto verwenden");
        }
        tap(activity, "Weiter");
    }

    @Test
    public void bothSidesReviewedGoToTheDocumentCheckWhoseRetryStartsANewAttempt() {
        // Passport path: the first shot is discarded before both sides are taken. Retrying from
        // the check returns to the document choice and opens a second attempt, while the first
        // attempt keeps its passport type and its completed document.
        identify(activity -> {
            tap(activity, "Einverstanden");
            tap(activity, "Reisepass");
            tap(activity, "Weiter");
            tap(activity, "Weiter");
            tap(activity, "Foto aufnehmen");
            tap(activity, "Neu aufnehmen");
            for (String side : List.of("Vorderseite des Ausweises", "Rückseite des Ausweises")) {
                shown(activity, side);
                tap(activity, "Foto aufnehmen");
                tap(activity, "Foto verwenden");
            }
            shown(activity, "Anna");
            shown(activity, "Muster");
            tap(activity, "Ausweis erneut fotografieren");
            shown(activity, "Mit welchem Ausweis möchten Sie sich identifizieren?");
            return true;
        });
        List<AutoIdMiddleware.Attempt> attempts = server.autoId().attempts("CASE-A");
        assertEquals(2, attempts.size());
        assertEquals("iddoc_passport", attempts.get(0).documentType);
        assertTrue(attempts.get(0).documentComplete);
    }

    @Test
    public void dvfAndFvlcRunsEndOnTheStatusWhoseEndReachesThePageAsSuccess() {
        // The document is followed by a run on the document image and a run on the face image.
        // Ending the status screen gives the page 0.
        assertEquals(0, identify(activity -> {
            document(activity);
            tap(activity, "Weiter");
            tap(activity, "Aufnahme starten");
            shown(activity, "Gesicht und Lebendigkeit prüfen");
            tap(activity, "Weiter");
            // The face run needs a face image; until here the camera showed the document.
            DeviceCamera.sees(new File("samples/camera/face.jpg"));
            tap(activity, "Aufnahme starten");
            shown(activity, "Identifizierung erfolgreich");
            tap(activity, "Beenden");
            return true;
        }));
        assertEquals(List.of("dvf", "fvlc"), attempt().runsDone);
        assertEquals(Integer.valueOf(AutoIdMiddleware.SUCCESS), attempt().statusCode);
    }

    @Test
    public void aRunThatGetsNoFramesTimesOutReportsIncompleteAndAbortLeavesTheModule() {
        assertEquals(1, identify(activity -> {
            document(activity);
            tap(activity, "Weiter");
            // With no frames, the run ends on MP0615 with a retry offer. The code reaches the
            // attempt as its incomplete code, and Abbrechen finishes the module.
            DeviceCamera.sees(NOTHING);
            tap(activity, "Aufnahme starten");
            shown(activity, "Die Sicherheitsmerkmale konnten nicht geprüft werden");
            shown(activity, "MP0615");
            shown(activity, "Erneut versuchen");
            PostIdentTest.waitFor(() -> "MP0615".equals(attempt().incompleteCode));
            tap(activity, "Abbrechen");
            assertTrue(activity.isFinishing());
            return true;
        }));
    }

    @Test
    public void leavingWhileTheFvlcRunStartsReportsNoTimeout() {
        assertEquals(1, identify(activity -> {
            document(activity);
            tap(activity, "Weiter");
            tap(activity, "Aufnahme starten");
            shown(activity, "Gesicht und Lebendigkeit prüfen");
            tap(activity, "Weiter");
            DeviceCamera.sees(NOTHING); // the run waits for the ML service to accept it
            assertTrue(shown(activity, "Aufnahme starten").performClick());
            // Backs out while the run still waits to be accepted.
            activity.onBackPressed();
            return true;
        }));
        identify(activity -> true); // the next start posts what the SDK reported before
        // Two SDK_START reports show that the second start has posted. Even so, no FVLC timeout
        // was reported, and the first attempt has no incomplete code.
        PostIdentTest.waitFor(() -> reported("SDK_START").size() == 2);
        assertEquals(List.of(), reported("AUTOIDENT_FVLC_TIMEOUT"));
        assertNull(server.autoId().attempts("CASE-A").get(0).incompleteCode);
    }

    @Test
    public void runsThatBreakOffUseUpTheRetriesThenIncompleteIsReportedAndRetryIsGone() {
        identify(activity -> {
            document(activity);
            // Each of three runs starts with no incomplete code, reaches a tilt step, loses its
            // image and breaks off with MP0818. Retry is offered after runs 1 and 2; after run 3
            // it is gone and the code reaches the server.
            for (int run = 1; run <= 3; run++) {
                assertNull(attempt().incompleteCode);
                tap(activity, "Weiter");
                DeviceCamera.sees(new File("samples/camera/document.jpg"));
                tap(activity, "Aufnahme starten");
                PostIdentTest.waitFor(() -> TILTS.stream().anyMatch(tilt -> find(activity.getWindow().getDecorView(), tilt) != null));
                DeviceCamera.sees(NOTHING);
                shown(activity, "Die Sicherheitsmerkmale konnten nicht geprüft werden");
                shown(activity, "MP0818");
                if (run < 3) {
                    tap(activity, "Erneut versuchen");
                }
            }
            assertNull(find(activity.getWindow().getDecorView(), "Erneut versuchen"));
            PostIdentTest.waitFor(() -> "MP0818".equals(attempt().incompleteCode));
            return true;
        });
    }

}
