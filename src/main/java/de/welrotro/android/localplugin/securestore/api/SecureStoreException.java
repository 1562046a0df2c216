/*
 * Checked exception for the credential store, carrying either a message alone or a message
 * together with the underlying cause.
 */
package de.welrotro.android.localplugin.securestore.api;

public final class SecureStoreException extends Exception {

    private static final long serialVersionUID = 1L;

    public SecureStoreException(String message, Throwable cause) {
        super(message, cause);
    }

    public SecureStoreException(String message) {
        super(message);
    }
}
