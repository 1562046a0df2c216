// Stands in for what Android does for this app at process start: the device's key store is there
// (AndroidKeyStoreProvider) and FirebaseInitProvider has initialized the default FirebaseApp.
// Under Robolectric each new Application is a new process.
package de.welrotro.android.host;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import java.security.Security;
import java.util.List;

public final class Host {

    private Host() {
    }

    /** Idempotent for one Application. */
    public static synchronized void start(Application app) {
        if (!(Security.getProvider(AndroidKeyStoreProvider.NAME) instanceof AndroidKeyStoreProvider)) {
            // absent, or left by an earlier Robolectric sandbox (other class loader)
            Security.removeProvider(AndroidKeyStoreProvider.NAME);
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        List<FirebaseApp> apps = FirebaseApp.getApps(app);
        if (apps.isEmpty() || apps.get(0).getApplicationContext() != app) {
            FirebaseApp.clearInstancesForTest(); // the apps of an earlier process
            FirebaseApp.initializeApp(app);
        }
    }
}
