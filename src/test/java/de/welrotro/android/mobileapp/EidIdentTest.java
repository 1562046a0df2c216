/*
 * Runs eID identifications from the page's plugin call against a local middleware with one eID
 * case and an installed eID client. The client holds a card set up with a PIN, a CAN and a retry
 * counter. identify taps the eID method on the start screen and hands each eID activity to the
 * test's user predicate. That predicate drives the module through tap, enter, text, start and
 * finish, and these helpers wait until a view is showing before using it. Each test installs its
 * client before identify, because the card's state decides which screens appear. Tests cover PIN
 * only, CAN plus PIN, a wrong PIN, a blocked card, a PIN change, help during the scan, a
 * middleware that holds results and a bad state after a restart.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.belviria.ident.internal_core.start.StartActivity;
import de.belviria.ident.internal_eid.EidIdentActivity;
import de.belviria.ident.internal_eid.R;
import de.welrotro.android.host.EidClient;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.Predicate;

/** The eID identification from the page's call: the SDK, the eID client with its card, the middleware. */
@RunWith(RobolectricTestRunner.class)
public class EidIdentTest {

    /**
     * A case offering only eID, already expanded, with a status module whose title the success
     * screen shows.
     */
    static final String CASE = "{\"caseId\":\"CASE-E\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{"
            + "\"header\":\"Wie möchten Sie sich identifizieren?\",\"methodChoice\":["
            + "{\"method\":\"eid\",\"title\":\"Online-Ausweis\",\"continueButton\":{\"text\":\"Weiter mit Online-Ausweis\"},\"forceUpdate\":false,\"expanded\":true}]},"
            + "\"identStatus\":{\"title\":\"Geschafft\",\"subtitle\":\"Ihre Identität ist bestätigt.\",\"continueButton\":{\"text\":\"Zurück zur Bank\"}}}}";
    /**
     * Indexed by digit, so KEYS[d] is the keypad button for d.
     */
    static final int[] KEYS = {R.id.keypad_number_0, R.id.keypad_number_1, R.id.keypad_number_2, R.id.keypad_number_3,
            R.id.keypad_number_4, R.id.keypad_number_5, R.id.keypad_number_6, R.id.keypad_number_7, R.id.keypad_number_8,
            R.id.keypad_number_9};

    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;
    EidClient client;

    @Before
    public void setUp() throws IOException {
        // The app configuration carries the help video id that the help screen plays.
        server = MiddlewareServer.start(PostIdentTest.API_KEY, "{\"currentVersion\":\"1.0\",\"appStoreUrl\":\"https://example.invalid\","
                + "\"eIdHelpVideoId\":\"help-video-1\",\"texts\":{}}");
        server.addCase(CASE);
        // Pins and the NFC permission are set before app.start, so the app has them from its first
        // launch.
        PostIdentTest.publishPins(server.certificatePin());
        shadowOf(app.app).grantPermissions(Manifest.permission.NFC);
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /** The page's outcome: the user picks eID at the method selection, then {@code user} acts in the eID module. */
    int identify(Predicate<EidIdentActivity> user) {
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"CASE-E\",\"testMode\":true}");
        // A one-element array so the lambda can set it; after the first successful click, later
        // start screens are not tapped again.
        boolean[] chosen = {false};
        AppDriver.play(main, activity -> {
            if (activity instanceof StartActivity) {
                // The button is tapped only once it is showing; until then the start screen is
                // left as it is.
                if (!chosen[0] && shown(activity, R.id.btn_start_ident_method)) {
                    chosen[0] = activity.findViewById(R.id.btn_start_ident_method).performClick();
                }
                return false;
            }
            // Activities other than the start screen and the eID module get false and are left
            // alone.
            return activity instanceof EidIdentActivity && user.test((EidIdentActivity) activity);
        });
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    /**
     * Returns false for an id that is not in the current layout, so waits on it keep polling.
     */
    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static void tap(Activity activity, int id) {
        // Waits for the view to be both visible and enabled, then idles so the click's effects
        // run.
        PostIdentTest.waitFor(() -> shown(activity, id) && activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    static String text(Activity activity, int id) {
        PostIdentTest.waitFor(() -> shown(activity, id));
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types on the PIN screen's keypad and continues. */
    static void enter(Activity activity, String digits) {
        PostIdentTest.waitFor(() -> shown(activity, R.id.keypad_number_0));
        for (char digit : digits.toCharArray()) {
            // digits must hold only '0' to '9'; for example, '7' - '0' = 7 selects
            // keypad_number_7.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
        tap(activity, R.id.btn_continue);
    }

    /** Continues the process description (the standard button: identification; the other: PIN change first). */
    static void start(Activity activity, boolean pinChange) {
        tap(activity, pinChange ? R.id.btn_continue_alternative : R.id.btn_continue_standard);
    }

    /**
     * Always true, so the predicate ends its eID step once quit is tapped.
     */
    static boolean finish(Activity activity) {
        tap(activity, R.id.btn_quit);
        return true;
    }

    @Test
    public void pinOnlyIdentificationSucceeds() {
        // Card with PIN 123456, CAN 654321 and three tries left.
        client = EidClient.install(app.app, "123456", "654321", 3);
        assertEquals(0, identify(activity -> {
            start(activity, false);
            PostIdentTest.waitFor(() -> shown(activity, R.id.accept_button));
            ViewGroup rights = activity.findViewById(R.id.access_rights_container);
            assertEquals("Familienname", ((TextView) rights.getChildAt(0)).getText().toString());
            tap(activity, R.id.accept_button);
            PostIdentTest.waitFor(() -> shown(activity, R.id.keypad_number_0));
            // With three tries left, the PIN screen shows no CAN field.
            assertTrue(!shown(activity, R.id.can_input_layout));
            enter(activity, "123456");
            assertEquals("Geschafft", text(activity, R.id.eid_success_title));
            return finish(activity);
        }));
        // Passes once the middleware has received a report whose message has eventId EI_PIN_CHECK.
        PostIdentTest.waitFor(() -> server.reports().stream().anyMatch(r -> "EI_PIN_CHECK".equals(((java.util.Map<?, ?>) r.get("message")).get("eventId"))));
    }

    @Test
    public void cardAskingForTheCanTakesCanAndPin() {
        // One try left makes the card ask for the CAN; after the correct PIN, the counter is back
        // at 3.
        client = EidClient.install(app.app, "123456", "654321", 1);
        assertEquals(0, identify(activity -> {
            start(activity, false);
            tap(activity, R.id.accept_button);
            tap(activity, R.id.btn_continue); // the CAN info
            PostIdentTest.waitFor(() -> shown(activity, R.id.can_input_layout));
            // The CAN and PIN are typed as one twelve-digit sequence, 654321 then 123456, before
            // continuing.
            enter(activity, "654321123456");
            return finish(activity);
        }));
        assertEquals(3, client.retryCounter());
    }

    @Test
    public void wrongPinIsAskedAgainThenTheRightOneSucceeds() {
        client = EidClient.install(app.app, "123456", "654321", 3);
        assertEquals(0, identify(activity -> {
            start(activity, false);
            tap(activity, R.id.accept_button);
            // A wrong PIN costs a try, 3 down to 2, as the attempts label then shows.
            enter(activity, "111111");
            PostIdentTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Falsche PIN", ((TextView) dialog.findViewById(R.id.eid_pin_first_title)).getText().toString());
            assertEquals("Verbleibende Versuche: 2", text(activity, R.id.attempts_left));
            // The dialog is dismissed before the second entry.
            dialog.dismiss();
            enter(activity, "123456");
            return finish(activity);
        }));
    }

    @Test
    public void blockedCardEndsOnTheErrorScreen() {
        // A counter of 0 gives the card-blocked error right after accepting, and leaving through
        // method selection yields reason 1.
        client = EidClient.install(app.app, "123456", "654321", 0);
        assertEquals(1, identify(activity -> {
            start(activity, false);
            tap(activity, R.id.accept_button);
            assertEquals(activity.getString(R.string.eid_err_card_blocked), text(activity, R.id.error_message));
            tap(activity, R.id.btn_method_selection);
            return true;
        }));
    }

    @Test
    public void pinChangeThenIdentificationWithTheNewPin() {
        // The PIN change starts from the five-digit PIN 12345. The new PIN is typed twice, the
        // mismatching 246811 sets an error on pin_input, and the confirmation is typed again.
        client = EidClient.install(app.app, "12345", "654321", 3);
        assertEquals(0, identify(activity -> {
            start(activity, true);
            enter(activity, "12345");
            enter(activity, "246810");
            enter(activity, "246811");
            assertEquals(activity.getString(R.string.eid_err_pin_mismatch), ((TextView) activity.findViewById(R.id.pin_input)).getError().toString());
            enter(activity, "246810");
            tap(activity, R.id.accept_button);
            return finish(activity);
        }));
        // The client now holds the new PIN.
        assertEquals("246810", client.pin());
    }

    @Test
    public void helpDuringTheScanGoesBackToTheScan() throws Exception {
        client = EidClient.install(app.app, "123456", "654321", 3);
        // The card is off the reader, so the scan waits and help can be opened; putting the card
        // back lets the PIN entry proceed.
        client.takeCardAway();
        assertEquals(0, identify(activity -> {
            start(activity, false);
            tap(activity, R.id.accept_button);
            tap(activity, R.id.eid_help_btn);
            PostIdentTest.waitFor(() -> shown(activity, R.id.youtube_player_view)); // the app config's help video
            tap(activity, R.id.btn_retry);
            PostIdentTest.waitFor(() -> shown(activity, R.id.eid_help_btn));
            try {
                client.putCardOn();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            enter(activity, "123456");
            return finish(activity);
        }));
    }

    @Test
    public void middlewareThatNeverConfirmsEndsOnTheErrorScreen() {
        client = EidClient.install(app.app, "123456", "654321", 3);
        // The middleware holds back the eID results, so after the PIN the module ends on the
        // status timeout error.
        server.eid().holdResults();
        assertEquals(1, identify(activity -> {
            start(activity, false);
            tap(activity, R.id.accept_button);
            enter(activity, "123456");
            assertEquals(activity.getString(R.string.eid_err_ident_status_timeout), text(activity, R.id.error_message));
            tap(activity, R.id.btn_method_selection);
            return true;
        }));
    }

    @Test
    public void badStateShowsTheErrorScreenAndRetryStartsAnew() {
        client = EidClient.install(app.app, "123456", "654321", 3);
        assertEquals(0, identify(activity -> {
            start(activity, false);
            tap(activity, R.id.accept_button);
            PostIdentTest.waitFor(() -> shown(activity, R.id.keypad_number_0));
            // Restarting the client after the keypad appears makes the next PIN entry end in the
            // bad state error. Retry then begins again at the access rights screen.
            client.restart();
            enter(activity, "123456");
            assertEquals(activity.getString(R.string.eid_err_bad_state), text(activity, R.id.error_message));
            tap(activity, R.id.btn_retry);
            tap(activity, R.id.accept_button);
            enter(activity, "123456");
            return finish(activity);
        }));
    }
}
