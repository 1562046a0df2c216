// Stand-in for the Firebase Remote Config console (the server side of Remote Config): the start
// example and the tests publish the values here that FirebaseRemoteConfig.fetchAndActivate takes.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/** The published Remote Config values. */
public final class RemoteConfigConsole {

    private static Map<String, String> published = new HashMap<>();

    private RemoteConfigConsole() {
    }

    /** Publishes values, replacing everything published before. */
    public static synchronized void publish(Map<String, String> values) {
        published = new HashMap<>(values);
    }

    static synchronized Map<String, String> fetch() {
        return new HashMap<>(published);
    }
}
