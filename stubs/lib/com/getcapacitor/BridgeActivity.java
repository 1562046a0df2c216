// Stand-in for the Capacitor Android runtime (not served by any registry here), written from its
// callers in de.welrotro.android (MainActivity and the plugins in localplugin).
package com.getcapacitor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity: subclasses register their plugin classes before calling onCreate, which
 * starts the bridge with them. Activity results go to the plugin that asked for them.
 */
public class BridgeActivity extends AppCompatActivity {

    private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
    private Bridge bridge;

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        pluginClasses.add(pluginClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the bridge is started here, unlike Capacitor's BridgeActivity, which also sets up
        // and loads the web view.
        bridge = new Bridge(this, pluginClasses);
    }

    public Bridge getBridge() {
        return bridge;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode, resultCode, data);
    }
}
