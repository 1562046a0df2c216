// Stands in for the app store that installed this app: the store package (com.android.vending, at a given
// version) with its install-referrer service (GetInstallReferrerService), which answers
// com.android.installreferrer's InstallReferrerClient with the referrer details it holds for the asking package.
// Registered with Robolectric's package manager and service binding, as the installed store app would be.
package de.welrotro.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class InstallReferrerStore extends IGetInstallReferrerService.Stub {

    static final String STORE_PACKAGE = "com.android.vending";
    static final ComponentName SERVICE =
            new ComponentName(STORE_PACKAGE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    /** A store version that serves install referrers (the client needs 8.3.73, version code 80837300, or later). */
    static final int CURRENT_VERSION = 83_961_200;

    private final String packageName;
    private final Bundle details = new Bundle();
    private boolean alive = true;

    private InstallReferrerStore(String packageName) {
        this.packageName = packageName;
    }

    /** Installs the current store, which installed {@code app} from the given referrer. */
    public static InstallReferrerStore install(Application app, String referrerUrl, long clickSeconds,
                                               long installSeconds, boolean instant) {
        InstallReferrerStore store = new InstallReferrerStore(app.getPackageName());
        store.details.putString("install_referrer", referrerUrl);
        store.details.putLong("referrer_click_timestamp_seconds", clickSeconds);
        store.details.putLong("install_begin_timestamp_seconds", installSeconds);
        store.details.putBoolean("google_play_instant", instant);

        ServiceInfo service = new ServiceInfo();
        service.packageName = STORE_PACKAGE;
        service.name = SERVICE.getClassName();
        service.exported = true;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = STORE_PACKAGE;
        pkg.versionCode = CURRENT_VERSION;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = STORE_PACKAGE;
        service.applicationInfo = pkg.applicationInfo;
        pkg.services = new ServiceInfo[] {service};
        shadowOf(app.getPackageManager()).installPackage(pkg);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setComponent(SERVICE), SERVICE, store);
        return store;
    }

    /** The store refuses the binding (bindService returns false), as while the store app is being updated. */
    public static void refuseBinding(Application app) {
        shadowOf(app).declareComponentUnbindable(SERVICE);
    }

    /** The store's process dies: calls on its binder fail from now on. */
    public void die() {
        // Only later calls on the binder fail. When a real service's process dies, Android also
        // calls the client's onServiceDisconnected, which this stub never does.
        alive = false;
    }

    @Override
    public Bundle c(Bundle request) throws RemoteException {
        if (!alive) throw new DeadObjectException();
        return packageName.equals(request.getString("package_name")) ? new Bundle(details) : new Bundle();
    }
}
