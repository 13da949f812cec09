package app.rating;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.a_2;
import app.callbacks.l_2;
import app.callbacks.p_2;

public interface InAppReviewHelper {
    /**
     * The Companion constructor is private, so this is the only Companion instance.
     */
    Companion COMPANION = Companion.Instance;

    void maybeRateApp(
            float previousRating,
            float rating,
            boolean canOpenActivity,
            p_2 startRateAppFlow);

    final class Companion {
        static final Companion Instance = new Companion();

        private Companion() {
        }

        public void requestReview(
                Activity activity,
                ReviewManager reviewManager,
                ReviewInfo reviewInfo,
                final a_2 onSuccess) {

            Intrinsics.f(activity, "activity");
            Intrinsics.f(reviewManager, "reviewManager");
            Intrinsics.f(reviewInfo, "reviewInfo");
            Intrinsics.f(onSuccess, "onSuccess");

            // The failure handler only logs under the RateApp_Service tag and never calls
            // onSuccess.
            C2.l_2 flow = reviewManager.launchReviewFlow(activity, reviewInfo).d(it -> {
                Log.e("RateApp_Service", "rateApp Failure: " + it.getMessage());
            });
            // The callback ignores the value it receives and simply calls onSuccess.
            l_2 callback = new ReviewSuccessCallback(onSuccess);
            flow.f(o -> callback.invoke(o));
        }
    }
}
