/*
 * Entry activity that hosts the Capacitor bridge. On creation it first checks the installation
 * through DeviceUtils.isValidInstallation and ends the process if the check fails, then registers
 * the local plugins, lets BridgeActivity build the bridge, and finally starts a Firebase Remote
 * Config fetch. Values from that fetch are read elsewhere, such as the pinned keys in
 * ZeroPostIdentActivity.
 */
package de.welrotro.android.mobileapp;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.welrotro.android.localplugin.GBMarketPlugin;
import de.welrotro.android.localplugin.GBPdfViewerPlugin;
import de.welrotro.android.localplugin.GBStorePlugin;
import de.welrotro.android.localplugin.ZeroAppRatingPlugin;
import de.welrotro.android.localplugin.ZeroGeocoderPlugin;
import de.welrotro.android.localplugin.ZeroInstallReferrerPlugin;
import de.welrotro.android.localplugin.ZeroPostIdentPlugin;
import de.welrotro.android.localplugin.ZeroWebViewVersionPlugin;
import de.welrotro.android.localplugin.util.DeviceUtils;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before plugin registration and super.onCreate, so an invalid installation exits
        // before any plugin or bridge is set up.
        checkValidInstallation();

        // Register the local plugins before the bridge is initialized
        registerPlugin(GBPdfViewerPlugin.class);
        registerPlugin(GBStorePlugin.class);
        registerPlugin(GBMarketPlugin.class);
        registerPlugin(ZeroAppRatingPlugin.class);
        registerPlugin(ZeroGeocoderPlugin.class);
        registerPlugin(ZeroPostIdentPlugin.class);
        registerPlugin(ZeroWebViewVersionPlugin.class);
        registerPlugin(ZeroInstallReferrerPlugin.class);

        // Initializes the Bridge
        super.onCreate(savedInstanceState);

        initFirebaseRemoteConfig();
    }

    private void checkValidInstallation() {
        // finishAndRemoveTask alone returns to the caller and onCreate would carry on; System.exit
        // never returns, so nothing after this point runs.
        if (!DeviceUtils.isValidInstallation(this)) {
            // This call will close all activities and remove the app from the recent apps list.
            finishAndRemoveTask();

            // This will forcefully terminate the VM (without a system halt / reboot).
            System.exit(0);
        }
    }

    private void initFirebaseRemoteConfig() {
        // Firebase Remote Config
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings: no custom fetch interval or timeout is set.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        // Neither this task nor the settings task is awaited, so code reading Remote Config soon
        // after start may still get the previously activated or default values.
        firebaseRemoteConfig.fetchAndActivate();
    }
}
