package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import de.belviria.ident.internal_core.R;
import de.belviria.ident.internal_core.start.SigningActivity;
import de.belviria.ident.internal_core.start.StartActivity;
import de.belviria.ident.internal_video.ui.VideoIdentActivity;
import de.welrotro.android.host.DeviceYuvImage;
import de.welrotro.android.host.MiddlewareServer;
import de.welrotro.android.host.VideoChat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The video call from the page's call: method selection, makeup room, the agent's script, the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceYuvImage.class)
public class VideoIdentTest {

    /**
     * The case served by the middleware offers a single method, video, whose continue button text
     * is what identify taps. It also sets the status title awaited after success and service info
     * within business time with German and English agents.
     */
    static final String CASE = "{\"caseId\":\"CASE-V\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{\"header\":\"Wie?\","
            + "\"methodChoice\":[{\"method\":\"video\",\"title\":\"Video\",\"continueButton\":{\"text\":\"Weiter mit Video\"},"
            + "\"forceUpdate\":false,\"expanded\":true}]},\"makeupRoom\":{\"legalNote\":\"Das Gespräch wird aufgezeichnet.\"},"
            + "\"identStatus\":{\"title\":\"Identifiziert\"}},\"serviceInfo\":{\"status\":true,\"isInBusinessTime\":true,"
            + "\"agentLanguages\":[{\"languageCode\":\"de\",\"languageName\":\"Deutsch\"},{\"languageCode\":\"en\",\"languageName\":\"English\"}]}}";
    /** The agent takes the call and connects. */
    static final String CALL = "accept\nagent Frau Weber\nstate INCOMING_CALL\noffer\n";

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own driver and
     * MainActivity.
     */
    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;

    @Before
    public void setUp() throws IOException {
        // The case is added before the app starts, so it is on the server by the time the page's
        // call asks for CASE-V.
        server = PostIdentTest.middleware();
        server.addCase(CASE);
        // Camera and microphone are granted up front, so the call never waits on a permission
        // request; no callback here answers one.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        // @After runs even when the test failed, so the server opened in setUp is always closed.
        server.close();
    }

    /**
     * The page's outcome of a video identification: the user picks video, calls from the makeup room,
     * then acts as {@code user} says while the agent plays {@code script}.
     */
    int identify(String script, Predicate<Activity> user) {
        // The script is set before the page's call, so it is in place by the time the makeup
        // room's Jetzt anrufen dials.
        server.video.chat.agent(script);
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"CASE-V\",\"testMode\":true}");
        // Holds the StartActivity and each VideoIdentActivity already set up. play calls the
        // callback again and again, so without this list each would be tapped on every round.
        List<Activity> called = new ArrayList<>();
        AppDriver.play(main, activity -> {
            // StartActivity always answers false: it taps once, then keeps play going while it
            // waits for the video activity it starts.
            if (activity instanceof StartActivity) {
                if (called.isEmpty()) {
                    called.add(activity);
                    tap(activity, "Weiter mit Video");
                }
                return false;
            }
            // A VideoIdentActivity instance not yet seen goes through the process description and
            // the call button; on later rounds the same instance goes straight to the user.
            if (activity instanceof VideoIdentActivity && !called.contains(activity)) {
                called.add(activity);
                activity.findViewById(R.id.btn_continue_standard).performClick(); // the process description
                tap(activity, "Jetzt anrufen");
            }
            // The test's user decides when play ends: its true is the return value of the whole
            // callback.
            return user.test(activity);
        });
        // Success maps to 0; otherwise optInt yields the reason from the resolved data, for
        // example 1 when the call ends without identification in the tests below.
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    VideoChat.Chat chat() {
        // The last chat is taken, so after a retry this is the second call; with no chat at all,
        // get(-1) throws.
        List<VideoChat.Chat> chats = server.video.chat.chats();
        return chats.get(chats.size() - 1);
    }

    /**
     * A depth-first search matching a shown TextView by its exact text or hint, case-sensitive and
     * untrimmed. A null hint becomes the string "null" through String.valueOf.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown()
                && (text.contentEquals(((TextView) view).getText()) || text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View await(Activity activity, String text) {
        // waitFor only reports that the view appeared, so the view is searched once more to return
        // it.
        PostIdentTest.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    static boolean tap(Activity activity, String text) {
        View view = await(activity, text);
        // performClick runs the click listener even on a disabled view, so waiting for isEnabled
        // keeps the tap to what a user could press.
        PostIdentTest.waitFor(view::isEnabled);
        view.performClick();
        AppDriver.idle();
        // It returns true, so a user callback can end with return tap(...), which ends play.
        return true;
    }

    static void type(Activity activity, String hint, String text) {
        ((EditText) await(activity, hint)).setText(text);
    }

    @Test
    public void wholeCallToSuccess() {
        int outcome = identify("queue 30\n" + CALL + "state DECLARATION_OF_CONSENT\nstate FILL_IDCARD_DATA\n"
                + "userdata {\"firstName\":\"Anna\",\"lastName\":\"Muster\",\"idCardNumber\":\"L01X00T47\"}\n"
                + "state SEND_TAN\ntan 123456\nstate END_CHAT\nend\n", activity -> {
            // The user checks the agent's userdata on screen, types the TAN the script expects,
            // then finishes on the status screen titled by the case's identStatus.
            await(activity, "Anna Muster");
            await(activity, "L01X00T47");
            type(activity, "TAN", "123456");
            tap(activity, "TAN senden");
            await(activity, "Identifiziert");
            return tap(activity, "Fertig");
        });
        assertEquals(0, outcome);
        VideoChat.Chat chat = chat();
        assertEquals("en", chat.request.get("language")); // the device's language, offered by the service info
        assertTrue(chat.answer.contains("opus") && chat.answer.contains("VP8"));
        assertEquals(2, chat.candidates.size()); // one a media line
    }

    @Test
    public void incomingCallInTheBackgroundIsNotified() {
        identify("queue 30\nwait 3\n" + CALL + "wait 100\n", activity -> {
            Instrumentation instrumentation = ReflectionHelpers.getField(activity, "mInstrumentation");
            instrumentation.callActivityOnPause(activity); // the user turns to another app
            ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
            // The agent's name comes from CALL's agent line; the assertion after resuming expects
            // the notification to be gone again.
            PostIdentTest.waitFor(() -> notifications.size() == 1);
            assertEquals("Frau Weber", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
            instrumentation.callActivityOnResume(activity);
            assertEquals(0, notifications.size());
            // Returning true ends play once the checks pass.
            return true;
        });
    }

    @Test
    public void agentCancelsWithReasonThenRetry() {
        int outcome = identify(CALL + "cancel Der Ausweis ist abgelaufen.\n", activity -> {
            await(activity, "Der Ausweis ist abgelaufen.");
            // A new script is set before tapping Erneut anrufen, so the second call runs through
            // to END_CHAT. That is why two chats are recorded and the outcome is success.
            server.video.chat.agent(CALL + "state END_CHAT\nend\n");
            tap(activity, "Erneut anrufen");
            tap(activity, "Jetzt anrufen");
            return tap(activity, "Fertig");
        });
        assertEquals(0, outcome);
        assertEquals(2, server.video.chat.chats().size());
    }

    @Test
    public void userHangsUp() {
        int outcome = identify(CALL + "wait 100\n", activity -> {
            tap(activity, "Auflegen");
            await(activity, "Sie haben das Gespräch beendet.");
            return tap(activity, "Zur Methodenauswahl");
        });
        // Hanging up reports reason 1 to the page, the same reason the queue and low-memory tests
        // expect.
        assertEquals(1, outcome);
        PostIdentTest.waitFor(() -> chat().ended); // the chat server was told
    }

    @Test
    public void wrongTanIsRefusedThenTheRightOnePasses() {
        identify(CALL + "state SEND_TAN\ntan 123456\nwait 100\n", activity -> {
            type(activity, "TAN", "111111");
            tap(activity, "TAN senden");
            await(activity, "Die TAN ist falsch. Bitte versuchen Sie es erneut.");
            type(activity, "TAN", "123456");
            tap(activity, "TAN senden");
            await(activity, "Die TAN ist richtig.");
            return true;
        });
        // Both TANs are recorded in the order sent, including the wrong one.
        assertEquals(List.of("111111", "123456"), chat().tans);
    }

    @Test
    public void screenshotIsUploaded() {
        identify(CALL + "state CAPTURE_SCREENSHOT_IDCARD_FRONT\ncrop\nscreenshot IDCARD_FRONT\nwait 100\n", activity -> {
            await(activity, "Halten Sie die Vorderseite Ihres Ausweises in die Kamera.");
            PostIdentTest.waitFor(() -> chat().screenshots.containsKey("IDCARD_FRONT"));
            return true;
        });
        byte[] jpeg = chat().screenshots.get("IDCARD_FRONT");
        // A JPEG starts with the bytes 0xFF 0xD8; the length check excludes a near-empty upload.
        assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    @Test
    public void chatMessagesGoBothWays() {
        identify(CALL + "message Guten Tag!\nawait message\nmessage Danke.\nwait 100\n", activity -> {
            tap(activity, "Chat");
            await(activity, "Frau Weber: Guten Tag!");
            type(activity, "Nachricht", "Hallo");
            tap(activity, "Senden");
            await(activity, "Sie: Hallo");
            await(activity, "Frau Weber: Danke.");
            return true;
        });
        // Only the user's message appears here; the agent's lines come from the script, not from
        // chat().messages.
        assertEquals(List.of("Hallo"), chat().messages);
    }

    @Test
    public void noAgentOrTimeoutInQueueEndsTheCall() {
        // The same test runs identify twice on the same server and app, each time with a fresh
        // agent script.
        assertEquals(1, identify("queue 90\nwait 2\nnoagent\n", activity -> {
            await(activity, "2 min");
            await(activity, "Derzeit ist kein Mitarbeiter verfügbar.");
            return tap(activity, "Zur Methodenauswahl");
        }));
        assertEquals(1, identify("timeout\n", activity -> {
            await(activity, "Die Wartezeit ist abgelaufen.");
            return tap(activity, "Zur Methodenauswahl");
        }));
    }

    @Test
    public void lowMemoryRestartShowsTheAbortedScreen() {
        server.video.chat.agent(CALL + "wait 100\n");
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"CASE-V\",\"testMode\":true}");
        // This test does not use identify: it builds VideoIdentActivity itself from the intent the
        // start activity launched, so that its ActivityController can recreate it.
        AppDriver.play(main, start -> {
            tap(start, "Weiter mit Video");
            PostIdentTest.waitFor(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
            Intent module = shadowOf(start).getNextStartedActivityForResult().intent;
            ActivityController<VideoIdentActivity> video = Robolectric.buildActivity(VideoIdentActivity.class, module).setup();
            video.get().findViewById(R.id.btn_continue_standard).performClick();
            tap(video.get(), "Jetzt anrufen");
            await(video.get(), "Auflegen");
            video.recreate(); // the system ends the activity for memory and brings it back
            await(video.get(), "Das Gespräch wurde beendet, weil das Gerät zu wenig Speicher hatte.");
            tap(video.get(), "Zur Methodenauswahl");
            ShadowActivity ended = shadowOf(video.get());
            // The recreated activity's result is handed back to the start activity by hand, as the
            // system would when the module finishes.
            shadowOf(start).receiveResult(module, ended.getResultCode(), ended.getResultIntent());
            return true;
        });
        // The low-memory abort reaches the page as reason 1.
        assertEquals(1, outcome.data().optInt("reason"));
    }

    @Test
    public void signingTokenOpensTheSigningPageAndDownloadsTheSignedDocument() {
        int outcome = identify(CALL + "signing SIG-1\nstate END_CHAT\nend\n", activity -> {
            // While the video screen is shown the callback answers false until it starts the next
            // activity, so play then calls it with SigningActivity.
            if (activity instanceof VideoIdentActivity) {
                PostIdentTest.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
                return false;
            }
            assertTrue(activity instanceof SigningActivity);
            WebView page = activity.findViewById(R.id.webview);
            PostIdentTest.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/emmi-postident/api/signing/SIG-1/page"));
            String signed = shadowOf(page).getLastLoadedUrl().replace("/page", "/done");
            // Robolectric's web view loads nothing, so page-finished events are sent by hand,
            // first for the signing page and then for the done URL.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            // The done link is fetched directly with the API key header, so the server records the
            // signing as finished before the web view reports the page.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(signed) // the page's link, as the web view follows it
                    .header(MiddlewareServer.API_KEY_HEADER, PostIdentTest.API_KEY).build()).execute()) {
                assertEquals(200, response.code());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            shadowOf(page).getWebViewClient().onPageFinished(page, signed);
            // Reporting the done page is expected to lead to exactly one download request, for the
            // signed document.
            PostIdentTest.waitFor(() -> shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount() == 1);
            assertTrue(shadowOf(shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0)).getUri().toString()
                    .endsWith("/emmi-postident/api/signing/SIG-1/document"));
            // The exact text, newline included, must match, since find compares whole strings.
            await(activity, "Vertrag\nIhr unterschriebener Vertrag wird als Vertrag-SIG-1.txt geladen.");
            return true;
        });
        assertEquals(0, outcome);
    }
}
