/*
 * Holds a username and a password in final fields set once by the constructor. The getters return
 * them unchanged, and null is neither checked nor replaced.
 */
package de.welrotro.android.localplugin.securestore.api;

/**
 * Credentials as read from the secure store.
 */
public final class StoredCredentials {

    private final String username;
    private final String password;

    public StoredCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
