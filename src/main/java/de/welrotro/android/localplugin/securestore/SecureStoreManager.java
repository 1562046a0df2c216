/*
 * Keeps one username and password pair in an encrypted SharedPreferences file, reached through a
 * single shared instance. Every public method goes through getSharedPrefs, which opens the
 * encrypted file on first use under a lock and reuses it afterwards, so the Context given on later
 * calls is used only if no earlier open succeeded. Key store or file errors during opening are
 * wrapped in SecureStoreException, which each public method passes on. Credentials count as
 * present only when both entries are stored.
 */
package de.welrotro.android.localplugin.securestore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import de.welrotro.android.localplugin.securestore.api.SecureStoreException;
import de.welrotro.android.localplugin.securestore.api.StoredCredentials;
import de.welrotro.android.mobileapp.R;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Provides an interface to encrypted shared preferences for storing/retrieving user credentials like client ID and password.
 */
public final class SecureStoreManager {

    /**
     * Stored entries are found only under these exact names, so changing either one leaves values
     * saved under the old name unreachable.
     */
    private static final String PREFKEY_USERNAME = "de.welrotro.android.mobileapp.PREFKEY_USERNAME";
    private static final String PREFKEY_PASSWORD = "de.welrotro.android.mobileapp.PREFKEY_PASSWORD";

    private static final SecureStoreManager INSTANCE = new SecureStoreManager();

    private final Object sharedPrefsLock = new Object();
    /**
     * Stays null until the first successful open, and is read and written only while holding
     * sharedPrefsLock.
     */
    private SharedPreferences sharedPrefs;

    private SecureStoreManager() {
        // nothing to init
    }

    public static SecureStoreManager getInstance() {
        return INSTANCE;
    }

    public boolean credentialsExist(final Context context) throws SecureStoreException {
        // Both entries must exist, so a lone username or a lone password gives false.
        return getSharedPrefs(context).contains(PREFKEY_USERNAME) && getSharedPrefs(context).contains(PREFKEY_PASSWORD);
    }

    public void removeCredentials(final Context context) throws SecureStoreException {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this already sees the removal.
        getSharedPrefs(context).edit()
                .remove(PREFKEY_USERNAME)
                .remove(PREFKEY_PASSWORD)
                .apply();
    }

    public void saveCredentials(final Context context, final String username, final String password) throws SecureStoreException {
        getSharedPrefs(context).edit()
                .putString(PREFKEY_USERNAME, username)
                .putString(PREFKEY_PASSWORD, password)
                .apply();
    }

    public StoredCredentials getCredentials(final Context context) throws SecureStoreException {
        // The null default lets the check below tell a missing entry from a stored one.
        String username = getSharedPrefs(context).getString(PREFKEY_USERNAME, null);
        String password = getSharedPrefs(context).getString(PREFKEY_PASSWORD, null);

        if (username != null && password != null) {
            return new StoredCredentials(username, password);

        } else {
            // Also thrown when only one of the two entries is stored.
            throw new SecureStoreException("No credentials stored!");
        }
    }

    private SharedPreferences getSharedPrefs(final Context context) throws SecureStoreException {
        synchronized (sharedPrefsLock) {
            // If creation throws, the field stays null and the next call tries again.
            if (sharedPrefs == null) {
                sharedPrefs = createEncryptedSharedPrefs(context);
            }

            return sharedPrefs;
        }
    }

    private SharedPreferences createEncryptedSharedPrefs(final Context context)
            throws SecureStoreException {
        SharedPreferences encryptedSharedPreferences;
        try {
            // Returns the alias of an AES-256-GCM key in the Android Keystore, creating the key on
            // first use and reusing it afterwards.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            // Entry names are encrypted deterministically with AES256-SIV so lookups by name still
            // work, and values with AES256-GCM; the application context is passed so the
            // preferences hold no reference to a short-lived context.
            encryptedSharedPreferences = EncryptedSharedPreferences.create(
                    context.getString(R.string.encrypted_preference_file_name),
                    masterKeyAlias,
                    context.getApplicationContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

        } catch (GeneralSecurityException | IOException e) {
            throw new SecureStoreException("Error opening encrypted share preferences!", e);
        }

        return encryptedSharedPreferences;
    }
}
