/*
 * Drives a branch identification from the page's plugin call against a local middleware with two
 * cases: one carries coupon data, the other has none. identify starts the call and passes
 * AppDriver.play a callback that reacts to the current activity. On the start screen it picks the
 * first method. On the coupon screen it records what is shown and goes back to method selection.
 * Back there it presses back, and on an error screen after a coupon it taps close. The recorded
 * lines in shown and the methodSelectionAgain flag persist across identify calls in one test, so a
 * second call appends to the first call's entries.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.belviria.ident.internal_basic.BasicIdentActivity;
import de.belviria.ident.internal_core.R;
import de.belviria.ident.internal_core.start.StartActivity;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The branch coupon from the page's call: picked at method selection, from the middleware or as kept. */
@RunWith(RobolectricTestRunner.class)
public class BasicIdentTest {

    /**
     * Format template: the first %s is the case id, and the second lands inside the outer object
     * after modules. Passing COUPON adds a coupon member, while "" leaves the case without one.
     */
    static final String CASE = "{\"caseId\":\"%s\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{\"header\":\"Wie?\","
            + "\"methodChoice\":[{\"method\":\"basic\",\"title\":\"Filiale\",\"continueButton\":{\"text\":\"Weiter\"},\"forceUpdate\":false}]},"
            + "\"basicIdent\":{\"title\":\"In der Filiale\",\"description\":\"Coupon mit Ausweis vorzeigen\"}}%s}";
    /**
     * The leading comma lets this fragment fill CASE's second placeholder directly after the
     * modules object.
     */
    static final String COUPON = ",\"coupon\":{\"title\":\"Filial-Coupon\",\"description\":\"Bank AG\",\"footer\":\"Gültig bis 31.01.2027\","
            + "\"accountingNumber\":\"6120300007\",\"referenceId\":\"7312 4418\"}";

    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;
    /** What the coupon screens showed, one line each. */
    final List<String> shown = new ArrayList<>();
    /**
     * Set when the method selection reappears after this call recorded a coupon; it is not reset
     * between identify calls.
     */
    boolean methodSelectionAgain;

    @Before
    public void setUp() throws IOException {
        server = PostIdentTest.middleware();
        // Both cases are registered before the app starts, so any identify call in a test can
        // reach either one.
        server.addCase(String.format(CASE, "CASE-B", COUPON));
        server.addCase(String.format(CASE, "CASE-N", ""));
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * The page's outcome of an identification whose user picks the branch, reads the coupon screen and
     * taps its method-selection button; back at method selection, the user leaves; an error screen, the
     * user closes.
     */
    int identify(String caseId) {
        // The outcome's data is read only at the end, after play has driven the screens through to
        // their end.
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"" + caseId + "\",\"testMode\":true}");
        // Counting the entries already present lets the callback tell this call's coupon apart
        // from one recorded by an earlier identify in the same test.
        int coupons = shown.size();
        // A one-element array so the lambda can change it; it stops the first method from being
        // tapped again when the selection reappears.
        boolean[] picked = {false};
        AppDriver.play(main, activity -> {
            if (activity instanceof BasicIdentActivity) {
                // Reading waits for the loading indicator to disappear, so the recorded line
                // reflects the loaded coupon and not the loading state.
                PostIdentTest.waitFor(() -> !activity.findViewById(R.id.loading_indicator).isShown());
                shown.add(couponShown(activity));
                activity.findViewById(R.id.method_selection_button).performClick();
                return activity.isFinishing();
            }
            View close = activity.findViewById(R.id.button_back);
            // Close is tapped only after this call has recorded a coupon; an error screen reached
            // before any coupon is handled by the later branches instead.
            if (shown.size() > coupons && close != null && close.isShown()) {
                return close.performClick();
            }
            // Any screen other than a visible method selection header is left alone by returning
            // false.
            if (!PostIdentTest.leaveMethodSelection(activity) || !activity.findViewById(R.id.pi_method_selection_header).isShown()) {
                return false;
            }
            // This is the second visit to method selection in this call, after a coupon was shown,
            // so back ends the identification.
            if (shown.size() > coupons) {
                methodSelectionAgain = true;
                activity.onBackPressed();
                return true;
            }
            if (!picked[0]) {
                picked[0] = ((ViewGroup) activity.findViewById(R.id.pi_method_selection_content)).getChildAt(0)
                        .findViewById(R.id.btn_start_ident_method).performClick();
            }
            return false;
        });
        // Success maps to 0; otherwise the page's reason is returned, which optInt gives as 0 if
        // it is absent.
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    /**
     * Returns "error: " plus the error text when that view is visible. Otherwise it joins seven
     * coupon texts with "|" and appends the coupon bitmap's width, so the barcode's size is
     * checked along with the texts.
     */
    static String couponShown(Activity activity) {
        if (activity.findViewById(R.id.error_text).isShown()) {
            return "error: " + text(activity, R.id.error_text);
        }
        ImageView image = activity.findViewById(R.id.coupon_image);
        return String.join("|", text(activity, R.id.title), text(activity, R.id.subtitle), text(activity, R.id.coupon_title),
                text(activity, R.id.case_id), text(activity, R.id.reference_number), text(activity, R.id.billing_number),
                text(activity, R.id.coupon_footer), String.valueOf(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Worked: "7312 4418" has 9 characters, so 9 × 8 + 4 = 76, doubled to 152, which is the
     * expected bitmap width ending the line.
     */
    static final String SHOWN = "In der Filiale|Coupon mit Ausweis vorzeigen|Filial-Coupon|CASE-B|7312 4418|6120300007|Gültig bis 31.01.2027|"
            + ("7312 4418".length() * 8 + 4) * 2; // the stand-in's bars: 2 pixels for each bit, 2 guard bars

    @Test
    public void couponFromTheMiddlewareThenBackToMethodSelection() {
        assertEquals(1, identify("CASE-B"));
        assertEquals(List.of(SHOWN), shown);
        assertTrue(methodSelectionAgain);
    }

    @Test
    public void middlewareUnreachableShowsTheKeptCoupon() throws IOException {
        // The first call leaves the coupon stored; with the server closed, the second call still
        // shows the same line.
        identify("CASE-B");
        server.close();
        assertEquals(4, identify("CASE-B")); // behind the coupon: the error screen of no connection
        assertEquals(List.of(SHOWN, SHOWN), shown);
    }

    @Test
    public void noCouponShowsTheErrorText() {
        assertEquals(1, identify("CASE-N"));
        // With no coupon data, the coupon screen shows the technical error string instead of
        // coupon texts.
        assertEquals(List.of("error: " + app.app.getString(R.string.err_dialog_technical_error)), shown);
    }
}
