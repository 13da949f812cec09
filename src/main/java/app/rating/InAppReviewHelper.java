/*
 * Declares the rating hook that implementations use to decide when a review should start. It also
 * holds a singleton Companion whose requestReview launches the Play in-app review flow for an
 * Activity. A failed launch is only logged, while success runs the caller's onSuccess through a
 * ReviewSuccessCallback. The ReviewInfo must come from an earlier requestReviewFlow call.
 */
package app.rating;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface InAppReviewHelper {
    /**
     * Shared instance reachable through the interface; the private constructor keeps Instance the
     * only Companion.
     */
    Companion COMPANION = Companion.Instance;

    void maybeRateApp(
            float previousRating,
            float rating,
            boolean hasActiveOrders,
            Function2 startRateAppFlow);

    final class Companion {
        static final Companion Instance = new Companion();

        private Companion() {
        }

        public void requestReview(
                Activity activity,
                ReviewManager reviewManager,
                ReviewInfo reviewInfo,
                final Function0 onSuccess) {

            // Each null argument throws NullPointerException here, before any review call is made.
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(reviewManager, "reviewManager");
            Intrinsics.checkNotNullParameter(reviewInfo, "reviewInfo");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");

            com.google.android.gms.tasks.Task flow = reviewManager.launchReviewFlow(activity, reviewInfo).addOnFailureListener(it -> {
                Log.e("RateApp_Service", "rateApp Failure: " + it.getMessage());
            });
            Function1 callback = new ReviewSuccessCallback(onSuccess);
            flow.addOnSuccessListener(o -> callback.invoke(o));
        }
    }
}
