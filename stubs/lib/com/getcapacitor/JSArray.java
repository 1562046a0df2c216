// Stand-in for the Capacitor Android runtime (not served by any registry here), written from its
// callers in de.welrotro.android (MainActivity and the plugins in localplugin).
package com.getcapacitor;

import org.json.JSONArray;

/** A JSON array passed between the web layer and the plugins. */
public class JSArray extends JSONArray {
}
