/*
 * Implements the rating hook by tracking ratings in memory and, when its conditions hold, asking
 * the Play review API for a ReviewInfo. The request runs asynchronously. On failure,
 * logStartFailure logs the exception. On success, ReviewFlowCallback hands the ReviewManager and
 * the ReviewInfo to the caller's startRateAppFlow.
 */
package app.rating;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NetworkMonitorImpl implements InAppReviewHelper {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Null until a 5-star rating is stored; it is set or cleared only on calls where
     * previousRating is exactly 5.
     */
    private Float lastRating;

    private final Context context;

    public NetworkMonitorImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private void launchReviewFlow(final Function2 startRateAppFlow) {
        final ReviewManager reviewManager
                = ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(reviewManager, "create(context)");

        com.google.android.gms.tasks.Task managerInfoTask = reviewManager.requestReviewFlow().addOnFailureListener(NetworkMonitorImpl::logStartFailure);
        Function1 callback = new ReviewFlowCallback(startRateAppFlow, reviewManager);
        managerInfoTask.addOnSuccessListener(o -> invokeCallback(callback, o));
    }

    @Override
    public void maybeRateApp(
            float previousRating,
            float rating,
            boolean hasActiveOrders,
            Function2 startRateAppFlow) {

        Intrinsics.checkNotNullParameter(startRateAppFlow, "startRateAppFlow");
        // Nothing happens, and lastRating is left untouched, unless the previous rating was
        // exactly 5.
        if (previousRating != 5F) return;

        // A 5-star rating is remembered first; only a later 5-star rating starts the review flow.
        if (lastRating == null || hasActiveOrders) {
            // Trace: with lastRating null, rating 5 stores 5 and returns. The next call with
            // rating 5 and no active orders launches. Active orders keep a call in this branch, so
            // such a call stores or clears lastRating but never launches.
            lastRating = rating == 5F ? rating : null;
            return;
        }

        if (rating == 5F) {
            launchReviewFlow(startRateAppFlow);
        }
    }

    private static void logStartFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Log.e("RateApp_Service", "startRateApp Failure: " + it.getMessage());
    }

    private static void invokeCallback(
            Function1 tmp0,
            Object object) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(object);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }
    }
}
