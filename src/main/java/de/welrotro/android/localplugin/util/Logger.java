/*
 * Forwards tagged messages to android.util.Log at verbose, debug, info, warn and error level, each
 * with and without a Throwable. Every method first checks one flag and does nothing at all when it
 * is false. The flag is taken from DeviceUtils.isDebugBuild() once, when the class is loaded.
 */
package de.welrotro.android.localplugin.util;

import android.util.Log;

public final class Logger {

    /**
     * Evaluated only once, at class initialisation, so a later change in what
     * DeviceUtils.isDebugBuild() returns has no effect on logging.
     */
    private static final boolean LOG_ENABLED = DeviceUtils.isDebugBuild();

    public static void verbose(final String tag, final String msg) {
        if (LOG_ENABLED) {
            Log.v(tag, msg);
        }
    }

    public static void verbose(final String tag, final String msg, final Throwable thr) {
        if (LOG_ENABLED) {
            Log.v(tag, msg, thr);
        }
    }
    
    public static void debug(final String tag, final String msg) {
        if (LOG_ENABLED) {
            Log.d(tag, msg);
        }
    }

    public static void debug(final String tag, final String msg, final Throwable thr) {
        if (LOG_ENABLED) {
            Log.d(tag, msg, thr);
        }
    }

    public static void info(final String tag, final String msg) {
        if (LOG_ENABLED) {
            Log.i(tag, msg);
        }
    }

    public static void info(final String tag, final String msg, final Throwable thr) {
        if (LOG_ENABLED) {
            Log.i(tag, msg, thr);
        }
    }

    public static void warn(final String tag, final String msg) {
        if (LOG_ENABLED) {
            Log.w(tag, msg);
        }
    }

    public static void warn(final String tag, final String msg, final Throwable thr) {
        if (LOG_ENABLED) {
            Log.w(tag, msg, thr);
        }
    }

    public static void error(final String tag, final String msg) {
        if (LOG_ENABLED) {
            Log.e(tag, msg);
        }
    }

    public static void error(final String tag, final String msg, final Throwable thr) {
        if (LOG_ENABLED) {
            Log.e(tag, msg, thr);
        }
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private Logger() {
        // nothing to init
    }
}
