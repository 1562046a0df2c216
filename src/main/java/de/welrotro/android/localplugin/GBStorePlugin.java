/*
 * Exposes to the web layer one stored email and password pair, kept through SecureStoreManager and
 * handed back only after the user passes device authentication. load fills the keyguard and store
 * fields, so every plugin method relies on it having run first. getCredentials checks that the
 * device has a secure lock and that credentials exist, then keeps the call alive and launches an
 * authentication screen; the matching activity callback reads the credentials and resolves or
 * rejects that same call. Store failures are logged, recorded to Crashlytics and turned into
 * rejections that carry the exception's localized message.
 */
package de.welrotro.android.localplugin;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.welrotro.android.localplugin.securestore.SecureStoreManager;
import de.welrotro.android.localplugin.securestore.api.SecureStoreException;
import de.welrotro.android.localplugin.securestore.api.StoredCredentials;
import de.welrotro.android.localplugin.util.Logger;
import de.welrotro.android.mobileapp.R;
import de.welrotro.android.mobileapp.UserAuthenticationActivity;

import java.util.Objects;

/**
 * Plugin for storing credentials in the secure store, protected by user authentication.
 */
@CapacitorPlugin(name = "GBStorePlugin")
public final class GBStorePlugin extends Plugin {

    private static final String TAG = GBStorePlugin.class.getSimpleName();

    /**
     * Stays null until load runs, and may stay null if the system service is unavailable;
     * isDeviceSecure treats null as an unsecured device.
     */
    private KeyguardManager keyguardManager = null;
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /**
     * Shared singleton obtained in load; the methods below dereference it without a null check.
     */
    private SecureStoreManager secureStoreManager = null;

    @Override
    public void load() {
        super.load();

        Logger.info(TAG, "initializing GBStorePlugin");

        keyguardManager = getContext().getSystemService(KeyguardManager.class);
        secureStoreManager = SecureStoreManager.getInstance();
    }

    @PluginMethod
    public void credentialsExist(PluginCall call) {
        try {
            final boolean exists = secureStoreManager.credentialsExist(getContext());
            JSObject ret = new JSObject();
            ret.put("credentialsExist", exists);
            call.resolve(ret);
        } catch (SecureStoreException e) {
            crashlytics.recordException(e);
            call.reject(e.getLocalizedMessage());
        }
    }

    @PluginMethod
    public void saveCredentials(PluginCall call) {
        final String username = call.getString("email");
        // Missing and empty values are rejected alike, before anything is logged or written; the
        // password check below works the same way.
        if (null == username || username.length() < 1) {
            call.reject("no username");
            return;
        }
        final String password = call.getString("password");
        if (null == password || password.length() < 1) {
            call.reject("no password");
            return;
        }

        Logger.info(TAG, "trying to save credentials for username=" + username);

        try {
            secureStoreManager.saveCredentials(getContext(), username, password);
        } catch (SecureStoreException e) {
            Logger.error(TAG, "saveCredentials: error accessing the secure store", e);
            crashlytics.recordException(e);
            call.reject(e.getLocalizedMessage());
            return;
        }

        call.resolve();
    }

    @PluginMethod
    public void deleteCredentials(PluginCall call) {
        try {
            secureStoreManager.removeCredentials(getContext());
            call.resolve();
        } catch (SecureStoreException e) {
            Logger.error(TAG, "deleteCredentials: error accessing the secure store", e);
            crashlytics.recordException(e);
            call.reject(e.getLocalizedMessage());
        }
    }

    @PluginMethod
    public void getDeviceUnlockType(PluginCall call) {
        // The answer depends only on whether the keyguard reports a secure lock; the error and
        // fallback fields are always zero.
        final String type = isDeviceSecure() ? "ANDROID_SECURE" : "NONE";

        JSObject jsObject = new JSObject();
        jsObject.put("bioUnlockType", type);
        jsObject.put("bioUnlockError", 0);
        jsObject.put("pinFallback", 0);

        Logger.info(TAG, "getDeviceUnlockType returning " + jsObject);

        call.resolve(jsObject);
    }

    @PluginMethod
    public void getCredentials(PluginCall call) {
        Logger.info(TAG, "trying to get credentials");

        try {
            // On a device without a secure lock, any stored credentials are deleted before
            // rejecting, so a device that loses its lock also loses what was stored.
            if (!isDeviceSecure()) {
                secureStoreManager.removeCredentials(getContext());
                call.reject("device is not secured");
                return;
            }
            if (!secureStoreManager.credentialsExist(getContext())) {
                call.reject("no stored credentials");
                return;
            }
        } catch (SecureStoreException e) {
            Logger.error(TAG, "getCredentials: error accessing the secure store", e);
            crashlytics.recordException(e);
            call.reject(e.getLocalizedMessage());
            return;
        }
        // Keeps the call alive past this method so the activity callback can settle it after
        // authentication.
        call.setKeepAlive(true);
        startUserAuthentication(call);
    }

    private void startUserAuthentication(final PluginCall call) {
        // Devices at API level R or newer authenticate in the app's own activity; older ones fall
        // back to the keyguard confirmation screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startUserAuthenticationBiometricPrompt(call);
        } else {
            startUserAuthenticationKeyGuard(call);
        }
    }

    private void startUserAuthenticationBiometricPrompt(final PluginCall call) {
        Logger.info(TAG, "Starting user authentication using BiometricPrompt");
        Intent promptIntent = new Intent(getContext(), UserAuthenticationActivity.class);
        // The string names the callback method below; Capacitor looks it up by name, so renaming
        // either side stops the result from being delivered.
        startActivityForResult(call, promptIntent, "promptRequestCode");
    }

    @ActivityCallback
    private void promptRequestCode(final PluginCall call, final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleUserAuthenticationSucceeded(call);
        } else {
            // The error text comes from the activity's result extra when a result intent exists;
            // otherwise null selects the default message.
            String errorMessage = result.getData() != null ? result.getData().getStringExtra(UserAuthenticationActivity.ERROR_RESULT_EXTRA) : null;
            handleUserAuthenticationError(call, errorMessage);
        }
    }

    private void startUserAuthenticationKeyGuard(final PluginCall call) {
        Logger.info(TAG, "Starting user authentication using KeyguardManager");
        // The same lookup by name applies: this string must match confirmDeviceRequestCode.
        startActivityForResult(call, createKeyGuardIntent(getContext()), "confirmDeviceRequestCode");
    }

    @ActivityCallback
    private void confirmDeviceRequestCode(final PluginCall call, final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleUserAuthenticationSucceeded(call);
        } else {
            // The keyguard screen returns no error text, so the default message is used.
            handleUserAuthenticationError(call, null);
        }
    }

    private Intent createKeyGuardIntent(Context context) {
        final String title = context.getString(R.string.lock_prompt_title);
        final String description = context.getString(R.string.lock_prompt_description);
        // Only reached after isDeviceSecure returned true, which already required keyguardManager
        // to be non-null.
        return Objects.requireNonNull(keyguardManager).createConfirmDeviceCredentialIntent(title, description);
    }

    private void handleUserAuthenticationSucceeded(final PluginCall call) {
        try {
            // Credentials are read only after authentication succeeds; a store failure at this
            // point still rejects the pending call.
            final StoredCredentials credentials = secureStoreManager.getCredentials(getContext());
            JSObject jsObject = new JSObject();
            jsObject.put("email", credentials.getUsername());
            jsObject.put("password", credentials.getPassword());
            call.resolve(jsObject);
        } catch (SecureStoreException e) {
            Logger.error(TAG, "handleUserAuthenticationSucceeded: error accessing the secure store during get credentials", e);
            crashlytics.recordException(e);
            call.reject(e.getLocalizedMessage());
        }
    }

    private void handleUserAuthenticationError(final PluginCall call, final String errorMessage) {
        // A null errorMessage falls back to the fixed German text.
        call.reject(errorMessage == null ? "Authentifizierung nicht erfolgreich" : errorMessage);
    }

    private boolean isDeviceSecure() {
        // False when the service is missing as well as when no secure lock is set.
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }
}
