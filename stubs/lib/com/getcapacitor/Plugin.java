// Stand-in for the Capacitor Android runtime (not served by any registry here), written from its
// callers in de.welrotro.android (MainActivity and the plugins in localplugin).
package com.getcapacitor;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Base class of the plugins; the bridge creates each one, sets itself and calls load(). */
public class Plugin {

    private Bridge bridge;

    void setBridge(Bridge bridge) {
        this.bridge = bridge;
    }

    public Bridge getBridge() {
        return bridge;
    }

    public Context getContext() {
        return bridge.getActivity();
    }

    public AppCompatActivity getActivity() {
        return bridge.getActivity();
    }

    /** Called once after the bridge has created the plugin. */
    public void load() {
    }

    /** Sends an event to the listeners the web layer added for this plugin. */
    protected void notifyListeners(String eventName, JSObject data) {
        bridge.notifyListeners(this, eventName, data);
    }

    /**
     * Starts an activity for a result; the result goes to this plugin's {@code @ActivityCallback}
     * method named callbackName, together with the call.
     */
    public void startActivityForResult(PluginCall call, Intent intent, String callbackName) {
        bridge.startActivityForResult(this, call, intent, callbackName);
    }
}
