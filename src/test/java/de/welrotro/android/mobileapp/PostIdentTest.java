/*
 * Tests identification from the page's ZeroPostIdentPlugin.openPostIdent call against a
 * MiddlewareServer, checking the outcome code for each path. The paths are the contact data form,
 * method selection, case errors, key, pin and connection failures, a closed call centre, a rooted
 * device and production mode. setUp starts the server with an app config text, adds three cases
 * and publishes pins, and only then starts the app. identify sends the call and passes a user
 * predicate to AppDriver.play. closeErrorScreen records the error screen's message for the test to
 * check. middleware, waitFor, leaveMethodSelection and API_KEY are also used by the other test
 * classes.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.RemoteConfigConsole;

import de.belviria.ident.internal_core.R;
import de.belviria.ident.internal_core.start.StartActivity;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The identification from the page's call: the SDK against the middleware stand-in, each outcome. */
@RunWith(RobolectricTestRunner.class)
public class PostIdentTest {

    /**
     * The key the server is started with; any other key gives technical error 4.
     */
    static final String API_KEY = "key-1";
    /**
     * The first %s is the case id. The second %s takes extra top-level fields, starting with a
     * comma, that go in before the closing brace. The video method is expanded and enabled; eid is
     * disabled and has disabledInfo.
     */
    static final String CASE = "{\"caseId\":\"%s\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{"
            + "\"header\":\"Wie möchten Sie sich identifizieren?\",\"methodChoice\":["
            + "{\"method\":\"video\",\"title\":\"Video\",\"description\":\"Per Videochat\",\"continueButton\":{\"text\":\"Weiter mit Video\"},\"forceUpdate\":false,\"expanded\":true},"
            + "{\"method\":\"eid\",\"title\":\"Online-Ausweis\",\"enabled\":false,\"disabledInfo\":\"Nicht verfügbar\",\"continueButton\":{\"text\":\"Weiter\"},"
            + "\"forceUpdate\":false,\"faqLink\":{\"text\":\"FAQ\",\"target\":\"https://example.invalid/faq\"}}]}}%s}";
    /**
     * Four entries, but email already has a value, and the form test expects only three fields.
     * Their sortKeys put salutation (1) before lastName (2) and birthDate (3).
     */
    static final String CONTACT_DATA = ",\"contactData\":["
            + "{\"key\":\"lastName\",\"display\":\"Nachname\",\"type\":\"text\",\"sortKey\":2},"
            + "{\"key\":\"salutation\",\"display\":\"Anrede\",\"type\":\"choice\",\"sortKey\":1,"
            + "\"choices\":[{\"key\":\"MR\",\"display\":\"Herr\"},{\"key\":\"MS\",\"display\":\"Frau\"}]},"
            + "{\"key\":\"birthDate\",\"display\":\"Geburtsdatum\",\"type\":\"date\",\"sortKey\":3},"
            + "{\"key\":\"email\",\"display\":\"E-Mail\",\"type\":\"email\",\"sortKey\":4,\"value\":\"anna@example.org\"}]";

    /**
     * The first %s is the status message and the second is isInBusinessTime. With false, choosing
     * video shows the closed dialog.
     */
    static final String SERVICE_INFO = ",\"serviceInfo\":{\"status\":true,\"statusMessage\":\"%s\",\"isInBusinessTime\":%s,"
            + "\"businessTime\":\"Mo-Fr 8-20 Uhr\",\"agentLanguages\":[]}";

    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;
    /**
     * Set by closeErrorScreen and read after identify returns.
     */
    String shownMessage;

    @Before
    public void setUp() throws IOException {
        // The app config's err_case_done text is what the error screen shows for CASE-DONE.
        server = MiddlewareServer.start(API_KEY, "{\"currentVersion\":\"1.0\",\"appStoreUrl\":\"https://example.invalid\","
                + "\"texts\":{\"err_case_done\":\"Dieser Fall ist bereits abgeschlossen.\"}}");
        // CASE-1 is plain, CASE-DONE is already completed, and CASE-9 carries contact data and an
        // open call centre.
        server.addCase(String.format(CASE, "CASE-1", ""));
        server.addCase(String.format(CASE, "CASE-DONE", ",\"caseStatus\":{\"statusCode\":\"Abgeschlossen\"}"));
        server.addCase(String.format(CASE, "CASE-9", CONTACT_DATA + String.format(SERVICE_INFO, "Geöffnet", true)));
        // Pins go out before app.start; tests that change pins start the app again.
        publishPins(server.certificatePin());
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /** The middleware stand-in with a plain app config, its pins published as the app reads them. */
    static MiddlewareServer middleware() throws IOException {
        // The app config has no texts, so error screens use the app's own strings.
        MiddlewareServer server = MiddlewareServer.start(API_KEY, "{\"currentVersion\":\"1.0\",\"appStoreUrl\":\"https://example.invalid\",\"texts\":{}}");
        publishPins(server.certificatePin());
        return server;
    }

    static void publishPins(String pin) {
        // The same pin sits under all three keys, so whichever key the app reads matches the
        // server's certificate.
        RemoteConfigConsole.publish(Map.of("ANDROID_POSTIDENT_SSL_ITU", pin, "ANDROID_POSTIDENT_SSL_PROD", pin,
                "ANDROID_POSTIDENT_SSL_VIDEO_PROD", pin));
    }

    /** The page's outcome code of an identification: 0 success, else the reason. */
    int identify(String key, String caseId, boolean testMode, Predicate<Activity> user) {
        // testMode is inserted as a bare JSON boolean.
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + key + "\",\"caseId\":\"" + caseId + "\",\"testMode\":" + testMode + "}");
        AppDriver.play(main, user);
        // Success gives 0; otherwise the reason, for example 7 for an unknown case.
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    /** The user reads the SDK's error screen and closes it. */
    boolean closeErrorScreen(Activity activity) {
        View close = activity.findViewById(R.id.button_back);
        // Returns false until the back button is on screen, so play calls it again.
        if (close == null || !close.isShown()) {
            return false;
        }
        // The subtitle is kept before the click closes the screen.
        shownMessage = ((TextView) activity.findViewById(R.id.subtitle)).getText().toString();
        return close.performClick();
    }

    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round idles the main looper and then sleeps, so
        // replies from the server can arrive; the assertion fails once 15 seconds pass.
        long until = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain", System.currentTimeMillis() < until);
            AppDriver.idle();
            AppDriver.sleep();
        }
    }

    /** The user waits for the method selection and leaves it with back. */
    static boolean leaveMethodSelection(Activity activity) {
        // Only checks: true on a StartActivity whose method selection header exists, and it taps
        // nothing.
        return activity instanceof StartActivity && activity.findViewById(R.id.pi_method_selection_header) != null;
    }

    static TextInputLayout field(Activity activity, int index) {
        // Indexes follow the form's child order, which is sortKey order.
        return (TextInputLayout) ((ViewGroup) activity.findViewById(R.id.contact_data_layout)).getChildAt(index);
    }

    static String error(Activity activity, int index) {
        CharSequence error = field(activity, index).getError();
        // null when the field shows no error.
        return error == null ? null : error.toString();
    }

    List<String> reported(String caseId) {
        // Reports for the case are formatted as "identMethod eventId", for example "VIDEO
        // SDK_METHOD_CHOSEN". A report without a method gives "null SDK_START".
        return server.reports().stream().filter(report -> caseId.equals(report.get("caseId")))
                .map(report -> report.get("identMethod") + " " + ((Map<?, ?>) report.get("message")).get("eventId"))
                .collect(Collectors.toList());
    }

    @Test
    public void contactDataFormThenMethodSelection() {
        int outcome = identify(API_KEY, "CASE-9", true, activity -> {
            if (!(activity instanceof StartActivity)) {
                return false;
            }
            waitFor(() -> activity.findViewById(R.id.button_confirm_contact_data) != null);
            // Email already has a value, so only three fields are asked.
            assertEquals(3, ((ViewGroup) activity.findViewById(R.id.contact_data_layout)).getChildCount());
            assertEquals("Anrede", field(activity, 0).getHint().toString()); // in sortKey order
            assertEquals("Nachname", field(activity, 1).getHint().toString());
            activity.findViewById(R.id.button_confirm_contact_data).performClick();
            // Confirming the empty form marks all three fields as mandatory.
            for (int i = 0; i < 3; i++) {
                assertEquals(activity.getString(R.string.contact_data_error_mandatory), error(activity, i));
            }

            ((AutoCompleteTextView) activity.findViewById(R.id.pi_form_choices_autocomplete)).setText("Frau");
            // Blanks pass the local mandatory check; the error expected below comes from the
            // middleware instead.
            field(activity, 1).getEditText().setText("   ");
            field(activity, 2).getEditText().requestFocus();
            AppDriver.idle();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Months count from 0, so 4 is May, shown as 17.05.1990.
            picker.updateDate(1990, 4, 17);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.idle();
            EditText date = field(activity, 2).getEditText();
            date.clearFocus(); // tapped again, the picker opens on the date shown
            date.requestFocus();
            AppDriver.idle();
            assertEquals("17.05.1990", date.getText().toString());
            // The reopened picker starts on day 17 of the date shown.
            assertEquals(17, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getDayOfMonth());
            ShadowDialog.getLatestDialog().dismiss();
            activity.findViewById(R.id.button_confirm_contact_data).performClick();
            // Polls until the name field shows an error other than the mandatory one.
            waitFor(() -> error(activity, 1) != null && !error(activity, 1).equals(activity.getString(R.string.contact_data_error_mandatory)));
            assertNull(error(activity, 0)); // the middleware objects to the blank name only
            assertNull(error(activity, 2));

            field(activity, 1).getEditText().setText("Muster");
            activity.findViewById(R.id.button_confirm_contact_data).performClick();
            // With a real name the form is accepted and method selection follows.
            waitFor(() -> activity.findViewById(R.id.pi_method_selection_header) != null);
            assertEquals("Wie möchten Sie sich identifizieren?",
                    ((TextView) activity.findViewById(R.id.pi_method_selection_header)).getText().toString());
            ViewGroup methods = activity.findViewById(R.id.pi_method_selection_content);
            View video = methods.getChildAt(0);
            View eid = methods.getChildAt(1);
            assertEquals("Weiter mit Video", ((TextView) video.findViewById(R.id.btn_start_ident_method)).getText().toString());
            // eid's details stay collapsed until its item is tapped.
            assertEquals(View.GONE, eid.findViewById(R.id.ident_method_details).getVisibility());
            eid.findViewById(R.id.ident_method_item).performClick();
            assertEquals(View.VISIBLE, eid.findViewById(R.id.ident_method_details).getVisibility());
            assertEquals("Nicht verfügbar", ((TextView) eid.findViewById(R.id.disabledInfo)).getText().toString());
            assertFalse(eid.findViewById(R.id.btn_start_ident_method).isEnabled());
            // The predicate ends here with the result of tapping video's start.
            return video.findViewById(R.id.btn_start_ident_method).performClick();
        });
        assertEquals(1, outcome); // the video module starts, and the user leaves it with back
        // Reports are polled rather than checked once, since they need not have arrived when the
        // outcome does.
        waitFor(() -> reported("CASE-9").contains("VIDEO SDK_METHOD_CHOSEN"));
        assertTrue(reported("CASE-9").contains("null SDK_START"));
    }

    @Test
    public void contactDataMissingAtMethodSelectionShowsTheFormAgain() throws IOException {
        int outcome = identify(API_KEY, "CASE-1", true, activity -> {
            if (!leaveMethodSelection(activity)) {
                return false;
            }
            try {
                // CASE-1 is re-added, while method selection is shown, with a phone field that has
                // no value, so starting the method brings the form back.
                server.addCase(String.format(CASE, "CASE-1", ",\"contactData\":[{\"key\":\"phone\",\"display\":\"Telefon\",\"type\":\"phone\"}]"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ((ViewGroup) activity.findViewById(R.id.pi_method_selection_content)).getChildAt(0)
                    .findViewById(R.id.btn_start_ident_method).performClick();
            waitFor(() -> activity.findViewById(R.id.contact_data_layout) != null);
            // The predicate ends only when the form asks for the phone number.
            return "Telefon".equals(field(activity, 0).getHint().toString());
        });
        assertEquals(1, outcome);
    }

    @Test
    public void caseErrorsShowTheErrorScreenWhoseButtonEndsWithTheirOutcome() {
        // An unknown case gives 7, a completed one 6 with the app config's text, and an id that is
        // malformed or empty 8.
        assertEquals(7, identify(API_KEY, "CASE-404", true, this::closeErrorScreen));
        assertEquals(6, identify(API_KEY, "CASE-DONE", true, this::closeErrorScreen));
        assertEquals("Dieser Fall ist bereits abgeschlossen.", shownMessage); // the app config's text
        assertEquals(8, identify(API_KEY, "a b", true, this::closeErrorScreen));
        assertEquals(8, identify(API_KEY, "", true, this::closeErrorScreen));
        // The error is reported with no method, as "null SDK_ERROR".
        waitFor(() -> reported("CASE-404").contains("null SDK_ERROR"));
    }

    @Test
    public void failuresOfKeyPinOrConnectionAreTechnicalErrors() throws IOException {
        // A wrong key gives 4 with the key error text.
        assertEquals(4, identify("other-key", "CASE-1", true, this::closeErrorScreen));
        assertEquals(app.app.getString(R.string.err_interface_key), shownMessage);

        // Replaces the server's pin with a fixed one and starts the app again so it reads it; the
        // expected outcome is 4 with the SSL text.
        publishPins("sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        main = app.start();
        assertEquals(4, identify(API_KEY, "CASE-1", true, this::closeErrorScreen));
        assertEquals(app.app.getString(R.string.err_ssl), shownMessage);

        // The right pin is restored and the app restarted before the server is closed, so only the
        // connection fails.
        publishPins(server.certificatePin());
        main = app.start();
        server.close();
        assertEquals(4, identify(API_KEY, "CASE-1", true, this::closeErrorScreen));
        assertEquals(app.app.getString(R.string.err_no_connection), shownMessage);
    }

    @Test
    public void videoWhileTheCallCentreIsClosedShowsTheDialogAndStartsNoModule() throws IOException {
        // CASE-1 again, now outside business time.
        server.addCase(String.format(CASE, "CASE-1", String.format(SERVICE_INFO, "Geschlossen", false)));
        int outcome = identify(API_KEY, "CASE-1", true, activity -> {
            if (!leaveMethodSelection(activity)) {
                return false;
            }
            ((ViewGroup) activity.findViewById(R.id.pi_method_selection_content)).getChildAt(0)
                    .findViewById(R.id.btn_start_ident_method).performClick();
            // The closed dialog may appear only after the service info loads, so it is polled.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView hours = ShadowDialog.getLatestDialog().findViewById(R.id.closed_business_time);
            assertEquals("Mo-Fr 8-20 Uhr", hours.getText().toString());
            // While the closed dialog is shown, AppDriver.started gives null for this activity.
            assertNull(AppDriver.started(activity));
            return true;
        });
        assertEquals(1, outcome); // no module: the user leaves method selection with back
    }

    @Test
    public void rootedDeviceIsRefused() {
        // Build tags with test-keys make the device count as rooted, which gives outcome 2.
        ShadowBuild.setTags("release-keys,test-keys");
        assertEquals(2, identify(API_KEY, "CASE-1", true, this::closeErrorScreen));
    }

    @Test
    public void productionUsesTheDefaultMiddlewareWithItsPinsAndBackCancels() {
        // the case loads (no error screen to close), and the user leaves with back
        assertEquals(1, identify(API_KEY, "CASE-1", false, PostIdentTest::leaveMethodSelection));
        // Without test mode a foreign pin also fails with 4, after the app is started again to
        // read it.
        publishPins("sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        main = app.start();
        assertEquals(4, identify(API_KEY, "CASE-1", false, this::closeErrorScreen));
    }
}
