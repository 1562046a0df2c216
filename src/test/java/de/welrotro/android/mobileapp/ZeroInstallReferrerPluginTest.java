/*
 * Robolectric tests of the ZeroInstallReferrerPlugin's getReferrerDetails against
 * InstallReferrerStore. The tests either set up that store with a referrer, click time, install
 * time and instant flag, make it refuse the binding or die, or leave it out. Store setup always
 * comes before the app starts, which is why the driver is started inside getReferrerDetails rather
 * than in a setup method. Each test checks either the resolved details or the exact rejection
 * text.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.getcapacitor.JSObject;

import de.welrotro.android.host.InstallReferrerStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZeroInstallReferrerPluginTest {

    private final AppDriver app = new AppDriver();

    /**
     * Marks the app as installed from the store, starts it and calls the plugin with no arguments.
     * Callers set up the store first.
     */
    private AppDriver.Outcome getReferrerDetails() {
        app.installedFromStore().start();
        return app.call("ZeroInstallReferrerPlugin", "getReferrerDetails", "{}");
    }

    @Test
    public void reportsTheDetailsTheStoreHolds() {
        InstallReferrerStore.install(app.app, "utm_source=newsletter", 1_700_000_000L, 1_700_000_060L, false);
        JSObject details = getReferrerDetails().data();
        assertEquals("utm_source=newsletter", details.getString("referrerUrl"));
        // The two times are 60 apart, so a swap of the click and install fields would fail these
        // checks.
        assertEquals(1_700_000_000L, details.optLong("referrerClickTime"));
        assertEquals(1_700_000_060L, details.optLong("appInstallTime"));
        assertFalse(details.optBoolean("instantExperienceLaunched"));
    }

    @Test
    public void twoCallsAtOnceEachGetTheDetails() {
        InstallReferrerStore.install(app.app, "utm_source=newsletter", 1L, 2L, false);
        MainActivity main = app.installedFromStore().start();
        List<String> referrers = new ArrayList<>();
        for (int call = 0; call < 2; call++) { // the page asks again before the store answered
            // Both calls go out before either is answered. The callback records the referrer or
            // the error text, so a failed call shows up as a different list entry.
            main.getBridge().callPluginMethod("ZeroInstallReferrerPlugin", "getReferrerDetails", new JSObject(),
                    (result, error) -> referrers.add(error == null ? result.getString("referrerUrl") : error));
        }
        // Runs the queued work so that both callbacks fire before the list is checked.
        AppDriver.idle();
        assertEquals(List.of("utm_source=newsletter", "utm_source=newsletter"), referrers);
    }

    @Test
    public void rejectsWithoutStoreService() {
        // No store was installed, so the rejection carries FEATURE_NOT_SUPPORTED.
        assertEquals("Cannot get ReferrerDetails: FEATURE_NOT_SUPPORTED", getReferrerDetails().error());
    }

    @Test
    public void rejectsWhenTheStoreRefusesTheBinding() {
        InstallReferrerStore.install(app.app, "utm_source=newsletter", 1L, 2L, false);
        InstallReferrerStore.refuseBinding(app.app);
        assertEquals("Cannot get ReferrerDetails: SERVICE_UNAVAILABLE", getReferrerDetails().error());
    }

    @Test
    public void rejectsWhenTheStoreDies() {
        InstallReferrerStore.install(app.app, "utm_source=newsletter", 1L, 2L, false).die();
        // A store that dies gives the bare message with no response code appended.
        assertEquals("Cannot get ReferrerDetails", getReferrerDetails().error());
    }
}
