/*
 * Checks the app's start. A store installation fills remote config and starts the bridge with its
 * plugins. A side-loaded installation ends the process before any bridge exists.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigConsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void storeInstallationStartsBridgeWithPluginsAndRemoteConfig() {
        // Published before start, so the started app has the value.
        RemoteConfigConsole.publish(Map.of("ANDROID_POSTIDENT_SSL_ITU", "sha256/pin"));
        AppDriver app = new AppDriver().installedFromStore();
        app.start();

        assertEquals("sha256/pin", FirebaseRemoteConfig.getInstance().getString("ANDROID_POSTIDENT_SSL_ITU"));
        // A key that was never published reads as the empty string.
        assertEquals("", FirebaseRemoteConfig.getInstance().getString("UNKNOWN"));
        // registered plugins answer, whatever their methods; others are unknown to the bridge
        for (String plugin : new String[]{"GBPdfViewerPlugin", "GBStorePlugin", "GBMarketPlugin", "ZeroAppRatingPlugin",
                "ZeroGeocoderPlugin", "ZeroPostIdentPlugin", "ZeroWebViewVersionPlugin", "ZeroInstallReferrerPlugin"}) {
            // This error can only come from a registered plugin, so it proves each name is
            // registered.
            assertEquals("No method none found for plugin " + plugin, app.call(plugin, "none", "{}").error());
        }
        // A name that no plugin registered gets a different error.
        assertEquals("\"Other\" plugin is not implemented on android", app.call("Other", "none", "{}").error());
    }

    @Test
    public void sideLoadedInstallationEndsTheProcessBeforeTheBridge() {
        // Without installedFromStore the driver starts a side-loaded installation.
        AppDriver app = new AppDriver();
        SecurityManager previous = System.getSecurityManager();
        // Every permission passes, but System.exit becomes a SecurityException carrying its
        // status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            app.start();
            fail("the process went on");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The exit can arrive wrapped in other exceptions, so the cause chain is walked down
            // to the SecurityException.
            while (!(cause instanceof SecurityException)) {
                cause = cause.getCause();
            }
            // The process must have asked to exit with status 0, be finishing, and have no bridge.
            assertEquals("exit 0", cause.getMessage());
            assertTrue(app.controller.get().isFinishing());
            assertNull(app.controller.get().getBridge());
        } finally {
            // Restored in finally so later tests run with the previous manager.
            System.setSecurityManager(previous);
        }
    }
}
