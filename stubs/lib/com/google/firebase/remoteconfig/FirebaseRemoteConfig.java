// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any
// registry here), written from its callers in de.welrotro.android. The remote console is
// RemoteConfigConsole; fetchAndActivate takes its values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/** The app's Remote Config: the values activated from the last fetch. */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The activated value of key, or "" when no value for it is active. */
    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    /** The settings hold only the defaults (no setter is used), so there is nothing to apply. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Fetches the console's values and activates them. The task's result is true when the
     * activated values changed, false when they were already active.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        // Every call fetches at once in this stub, unlike Firebase, which serves cached values
        // within its minimum fetch interval, 12 hours by default.
        Map<String, String> fetched = RemoteConfigConsole.fetch();
        boolean changed = !fetched.equals(activeValues);
        activeValues = fetched;
        return Tasks.forResult(changed);
    }
}
