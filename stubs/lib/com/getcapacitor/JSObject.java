// Stand-in for the Capacitor Android runtime (not served by any registry here), written from its
// callers in de.welrotro.android (MainActivity and the plugins in localplugin).
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object passed between the web layer and the plugins: put without a checked exception,
 * getters that give null for an absent or unfitting value.
 */
public class JSObject extends JSONObject {

    public JSObject() {
        super();
    }

    public JSObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public String getString(String name) {
        try {
            return super.getString(name);
        } catch (JSONException e) {
            return null;
        }
    }

    public Integer getInteger(String name) {
        try {
            return super.getInt(name);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSObject put(String name, boolean value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public JSObject put(String name, int value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public JSObject put(String name, long value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public JSObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
