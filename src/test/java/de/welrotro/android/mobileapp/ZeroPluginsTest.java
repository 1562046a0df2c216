/*
 * Each test starts the app installed from the store and calls a plugin through AppDriver. It then
 * reads the resolved data, the error text or a side effect: the review library's log entry, the
 * WebView package set on ShadowWebView, or the intent and activity result of the identification
 * screen.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.getcapacitor.JSObject;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.model.ReviewErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The small plugins: app rating, WebView version, and the identification's outcome mapping. */
@RunWith(RobolectricTestRunner.class)
public class ZeroPluginsTest {

    private final AppDriver app = new AppDriver().installedFromStore();
    /**
     * Kept for the tests that inspect the intents this activity starts and feed it results.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = app.start();
    }

    @Test
    public void requestReviewAsksTheStoreForTheReviewFlow() {
        // The call resolves once even though the review flow fails. The failure shows only in the
        // log under the ZeroAppRating tag.
        assertEquals(1, app.call("ZeroAppRatingPlugin", "requestReview", "{}").resolved.size());
        // this device has no official store app, which the review library reports as such
        ShadowLog.LogItem failed = ShadowLog.getLogsForTag("ZeroAppRating").get(0);
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, ((ReviewException) failed.throwable).getErrorCode());
    }

    @Test
    public void getVersionReportsTheWebViewPackage() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "131.0.6778.39";
        // The package must be set before the call, because the test expects the plugin to report
        // the current WebView package.
        ShadowWebView.setCurrentWebViewPackage(webView);
        JSObject info = app.call("ZeroWebViewVersionPlugin", "getVersion", "{}").data();
        assertEquals("131.0.6778.39", info.getString("version"));
        assertEquals("com.google.android.webview", info.getString("packageName"));
    }

    @Test
    public void openPostIdentRejectsEachMissingKey() {
        // Each call leaves out exactly one of the three required keys and expects the message that
        // names it.
        assertEquals("mobileSdkApiKey is missing", app.call("ZeroPostIdentPlugin", "openPostIdent", "{\"caseId\":\"A\",\"testMode\":true}").error());
        assertEquals("caseId is missing", app.call("ZeroPostIdentPlugin", "openPostIdent", "{\"mobileSdkApiKey\":\"k\",\"testMode\":true}").error());
        assertEquals("testMode is missing", app.call("ZeroPostIdentPlugin", "openPostIdent", "{\"mobileSdkApiKey\":\"k\",\"caseId\":\"A\"}").error());
    }

    @Test
    public void openPostIdentMapsTheOutcomeCode() {
        String args = "{\"mobileSdkApiKey\":\"k\",\"caseId\":\"A\",\"testMode\":true}";
        // The call stays pending until receiveResult delivers the screen's result, so ok is read
        // only after that.
        AppDriver.Outcome ok = app.call("ZeroPostIdentPlugin", "openPostIdent", args);
        // The started intent must name ZeroPostIdentActivity and carry caseId and testMode from
        // the arguments.
        Intent started = AppDriver.started(main).intent;
        assertEquals(ZeroPostIdentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A", started.getStringExtra("caseId"));
        assertTrue(started.getBooleanExtra("testMode", false));
        // Result code 0 maps to success true.
        shadowOf(main).receiveResult(started, 0, null);
        assertTrue(ok.data().optBoolean("success"));

        AppDriver.Outcome failed = app.call("ZeroPostIdentPlugin", "openPostIdent", args);
        // The second call starts a new intent. Result code 7 maps to success false, with 7 passed
        // on as reason.
        shadowOf(main).receiveResult(AppDriver.started(main).intent, 7, null);
        assertFalse(failed.data().optBoolean("success"));
        assertEquals(7, failed.data().optInt("reason"));
    }
}
