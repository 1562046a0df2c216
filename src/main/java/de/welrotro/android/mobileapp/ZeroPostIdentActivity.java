/*
 * Starts an identity check through PostidentSdk, using the case ID, API key and test flag from the
 * intent. Pinned certificate keys come from Firebase Remote Config: test mode pins one domain and
 * sets its middleware URL, production pins two domains. When the SDK returns, its result is mapped
 * to a small integer result code and the activity finishes.
 */
package de.welrotro.android.mobileapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.belviria.ident.api.core.PinnedDomain;
import de.belviria.ident.api.core.PostidentSdk;

import java.util.Arrays;

public class ZeroPostIdentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TODO verify inputs
        String mobileSdkApiKey = getIntent().getStringExtra("mobileSdkApiKey");
        // Missing extras give null here, and testMode falls back to false.
        String caseId = getIntent().getStringExtra("caseId");
        boolean testMode = getIntent().getBooleanExtra("testMode", false);

        PostidentSdk.Builder builder = new PostidentSdk.Builder(this);
        // onActivityResult below does not check the request code, so any result delivered here is
        // mapped.
        builder.requestCode(10052);
        builder.caseId(caseId);
        builder.mobileSdkApiKey(mobileSdkApiKey);

        // Pinned certificate keys come from Firebase Remote Config
        FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
        if (testMode) {
            // Reads whatever configuration is active right now, which may come before the fetch
            // started in MainActivity has completed.
            String sslItuKey = frc.getString("ANDROID_POSTIDENT_SSL_ITU");
            builder.middlewareUrl("https://postident-itu.deutschepost.de/emmi-postident/api/");
            builder.pinnedDomains(Arrays.asList(
                    new PinnedDomain("postident-itu.deutschepost.de", sslItuKey)));
        } else {
            String sslProdKey = frc.getString("ANDROID_POSTIDENT_SSL_PROD");
            String sslProdVideoKey = frc.getString("ANDROID_POSTIDENT_SSL_VIDEO_PROD");
            // No middleware URL is set in production, so the builder's own default is used.
            builder.pinnedDomains(Arrays.asList(
                    new PinnedDomain("postident.deutschepost.de", sslProdKey),
                    new PinnedDomain("videoident.deutschepost.de", sslProdVideoKey)));
        }

        builder.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps the SDK result to codes 0 to 8, with 5 for any value not listed; for example a
        // technical error gives 4, and a case already done gives 6 while a case not found gives 7.
        switch (PostidentSdk.INSTANCE.resolveResultCode(resultCode)) {
            case RESULT_OK:
                setResult(0);
                break;
            case RESULT_CANCELLED:
                setResult(1);
                break;
            case ERROR_ROOT_DETECTED:
                setResult(2);
                break;
            case RESULT_METHOD_NOT_AVAILABLE:
                setResult(3);
                break;
            case RESULT_TECHNICAL_ERROR:
                setResult(4);
                break;
            case ERROR_CASE_NOT_FOUND:
                setResult(7);
                break;
            case ERROR_CASE_DONE:
                setResult(6);
                break;
            case ERROR_CASE_INVALID:
                setResult(8);
                break;
            default:
                setResult(5);
                break;
        }

        // Closes the activity so the caller receives the result code set above.
        finish();
    }
}
