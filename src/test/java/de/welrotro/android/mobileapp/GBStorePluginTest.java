/*
 * Checks the credential store plugin: saving an email and password, reading them back only after
 * user authentication, and deleting them. It also checks the errors for missing values, no stored
 * credentials, a cancelled prompt and an unsecured device. setUp marks the keyguard as secure;
 * deviceSecured flips that through the Robolectric shadow, and getDeviceUnlockType reports the
 * result. credentialsExist asks the plugin itself, so every check goes through the same call path
 * the page uses.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricPrompt;

import com.getcapacitor.JSObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class GBStorePluginTest {

    private static final String CREDENTIALS = "{\"email\":\"anna@example.org\",\"password\":\"geheim\"}";

    private final AppDriver app = new AppDriver().installedFromStore();
    private MainActivity main;

    @Before
    public void setUp() {
        main = app.start();
        deviceSecured(true);
    }

    /**
     * Sets the shadow KeyguardManager's secure flag, which the plugin reads on its next call.
     */
    private void deviceSecured(boolean secure) {
        shadowOf(app.app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(secure);
    }

    private boolean credentialsExist() {
        return app.call("GBStorePlugin", "credentialsExist", "{}").data().optBoolean("credentialsExist");
    }

    @Test
    public void savedCredentialsComeBackAfterUserAuthentication() {
        // The save resolves exactly once.
        assertEquals(1, app.call("GBStorePlugin", "saveCredentials", CREDENTIALS).resolved.size());
        assertTrue(credentialsExist());

        AppDriver.Outcome outcome = app.call("GBStorePlugin", "getCredentials", "{}");
        // getCredentials opens the authentication activity, and touchSensor in play completes it;
        // only then does the outcome hold the credentials.
        assertTrue(AppDriver.play(main, AppDriver::touchSensor) instanceof UserAuthenticationActivity);
        JSObject credentials = outcome.data();
        assertEquals("anna@example.org", credentials.getString("email"));
        assertEquals("geheim", credentials.getString("password"));

        app.call("GBStorePlugin", "deleteCredentials", "{}");
        assertFalse(credentialsExist());
    }

    @Test
    public void saveCredentialsRejectsMissingValues() {
        assertEquals("no username", app.call("GBStorePlugin", "saveCredentials", "{\"password\":\"geheim\"}").error());
        // An empty password is rejected like a missing one, and neither call stores anything.
        assertEquals("no password", app.call("GBStorePlugin", "saveCredentials", "{\"email\":\"anna@example.org\",\"password\":\"\"}").error());
        assertFalse(credentialsExist());
    }

    @Test
    public void getCredentialsRejectsWithoutStoredCredentialsOrAuthentication() {
        assertEquals("no stored credentials", app.call("GBStorePlugin", "getCredentials", "{}").error());

        app.call("GBStorePlugin", "saveCredentials", CREDENTIALS);
        AppDriver.Outcome outcome = app.call("GBStorePlugin", "getCredentials", "{}");
        AppDriver.play(main, activity -> {
            // Failing the current biometric session as user-cancelled passes its message into the
            // call's rejection.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Abgebrochen");
            return true;
        });
        assertEquals("Abgebrochen", outcome.error());

        deviceSecured(false);
        assertEquals("device is not secured", app.call("GBStorePlugin", "getCredentials", "{}").error());
        // No credentials are reported afterwards, although they were saved earlier in this test.
        assertFalse(credentialsExist());
    }

    @Test
    public void deviceUnlockTypeFollowsTheKeyguard() {
        // A secure keyguard gives ANDROID_SECURE, and an unsecured one gives NONE.
        assertEquals("ANDROID_SECURE", app.call("GBStorePlugin", "getDeviceUnlockType", "{}").data().getString("bioUnlockType"));
        deviceSecured(false);
        assertEquals("NONE", app.call("GBStorePlugin", "getDeviceUnlockType", "{}").data().getString("bioUnlockType"));
    }
}
