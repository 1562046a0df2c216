// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any
// registry here), written from its callers in de.welrotro.android.
package com.google.firebase.remoteconfig;

/** Settings of the Remote Config client; the callers use the defaults only. */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
