package de.welrotro.android.localplugin;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.PluginCall;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import de.welrotro.android.localplugin.util.Logger;

/**
 * Runs the app store's in-app review flow. The store decides whether the review dialog is shown,
 * so the outcome is only logged.
 */
public class ZeroAppRating {

    private static final String TAG = ZeroAppRating.class.getSimpleName();

    public void requestReview(PluginCall call, AppCompatActivity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // launchReviewFlow needs the ReviewInfo from this request. A failed request is logged and
        // nothing is shown.
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (!request.isSuccessful()) {
                Logger.warn(TAG, "requestReviewFlow failed", request.getException());
                return;
            }
            ReviewInfo reviewInfo = request.getResult();
            manager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(flow -> Logger.info(TAG, "review flow finished"));
        });
    }
}
