package de.welrotro.android.localplugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import de.welrotro.android.mobileapp.BuildConfig;

public final class DeviceUtils {

    /**
     * The app store whose installations are valid.
     */
    private static final String STORE_INSTALLER = "com.android.vending";

    public static boolean isDebugBuild() {
        // DEBUG comes from the app module's BuildConfig.
        return BuildConfig.DEBUG;
    }

    /**
     * An installation is valid when the package manager reports the app store as the installer
     * of this package; side-loaded copies report another installer or none.
     */
    public static boolean isValidInstallation(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        String installer;
        try {
            // getInstallerPackageName is deprecated from API 30, so newer devices read the
            // installer from the install source info.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
            } else {
                installer = packageManager.getInstallerPackageName(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find counts as not valid.
            return false;
        }
        // The constant comes first, so a null installer (none recorded) gives false instead of
        // throwing.
        return STORE_INSTALLER.equals(installer);
    }

    /**
     * Only static members; no instances.
     */
    private DeviceUtils() {
        // nothing to init
    }
}
