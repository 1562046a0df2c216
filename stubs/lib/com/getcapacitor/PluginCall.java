// Stand-in for the Capacitor Android runtime (not served by any registry here), written from its
// callers in de.welrotro.android (MainActivity and the plugins in localplugin).
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from the web layer to a plugin method: its data, and the way back to the caller.
 * An ordinary call closes with its first resolve or reject; a keep-alive call hands every resolve
 * and reject to the caller until it is released.
 */
public class PluginCall {

    /** Receives each result of a call: resolve gives (data, null), reject gives (null, message). */
    public interface Callback {
        void onResult(JSObject data, String error);
    }

    private final JSObject data;
    private final Callback callback;
    private boolean keepAlive = false;
    private boolean closed = false;

    PluginCall(JSObject data, Callback callback) {
        this.data = data;
        this.callback = callback;
    }

    public JSObject getData() {
        return data;
    }

    public String getString(String name) {
        return data.getString(name);
    }

    public Boolean getBoolean(String name) {
        try {
            return data.getBoolean(name);
        } catch (JSONException e) {
            return null;
        }
    }

    public Double getDouble(String name) {
        try {
            return data.getDouble(name);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSObject getObject(String name) {
        JSONObject value = data.optJSONObject(name);
        if (value == null) {
            return null;
        }
        try {
            return new JSObject(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject result) {
        deliver(result, null);
    }

    public void reject(String message) {
        deliver(null, message);
    }

    /** Ends a keep-alive call: nothing more reaches the caller. */
    public void release(Bridge bridge) {
        // This stub ignores the bridge argument, unlike Capacitor, which hands the call to the
        // bridge so that it is dropped as a saved call.
        closed = true;
    }

    private void deliver(JSObject result, String error) {
        if (closed) {
            return;
        }
        if (!keepAlive) {
            closed = true;
        }
        callback.onResult(result, error);
    }
}
