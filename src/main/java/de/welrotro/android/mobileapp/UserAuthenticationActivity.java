/*
 * Asks the user to confirm identity with a BiometricPrompt that accepts weak biometrics or the
 * device PIN, pattern or password, and returns the outcome as the activity result. Success gives
 * RESULT_OK; an error, including the user cancelling, gives RESULT_CANCELED with the error text
 * under ERROR_RESULT_EXTRA. A face or fingerprint that is not recognised is only logged, and the
 * prompt stays open. The prompting flag keeps later resumes from opening a second prompt.
 */
package de.welrotro.android.mobileapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import de.welrotro.android.localplugin.util.Logger;

import java.util.concurrent.Executor;

public final class UserAuthenticationActivity extends AppCompatActivity {

    private static final String TAG = "UserAuthenticationActivity";

    /**
     * Extra key for the error text returned on RESULT_CANCELED.
     */
    public static final String ERROR_RESULT_EXTRA = "result";

    /**
     * Set on the first resume and never reset; it is not kept in saved instance state, so a
     * recreated activity prompts again.
     */
    private boolean prompting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Prompts at the first resume only: a later one (back from the device credential screen) keeps
        // the pending prompt.
        if (!prompting) {
            prompting = true;
            authenticate();
        }
    }

    private void authenticate() {
        // Callbacks run on the main thread, where setResult and finish may be called directly.
        Executor executor = ContextCompat.getMainExecutor(this);
        BiometricPrompt biometricPrompt = new BiometricPrompt(UserAuthenticationActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Errors end the prompt, so the activity closes with a cancelled result.
                handleUserAuthenticationError(errString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                handleUserAuthenticationSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // Not final: the user can try again in the same prompt.
                handleUserAuthenticationFailed();
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.lock_prompt_title))
                .setSubtitle(getString(R.string.lock_prompt_description))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        Logger.info(TAG, "Starting user authentication using BiometricPrompt");
        biometricPrompt.authenticate(promptInfo);
    }

    private void handleUserAuthenticationSucceeded() {
        Logger.info(TAG, "User authentication succeeded!");
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void handleUserAuthenticationFailed() {
        Logger.warn(TAG, "User authentication failed (fingerprint or face not recognized)");
    }

    private void handleUserAuthenticationError(String errorDescription) {
        Logger.error(TAG, "User authentication error: " + errorDescription);
        // The error text goes back to the caller under ERROR_RESULT_EXTRA.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(ERROR_RESULT_EXTRA, errorDescription));
        finish();
    }
}
