/*
 * Adapts the one-argument success listener of the review-info request. invoke casts its argument
 * to ReviewInfo and forwards it, together with the stored ReviewManager, to startRateAppFlow, then
 * returns Unit.
 */
package app.rating;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ReviewFlowCallback extends Lambda implements Function1 {
    final Function2 startRateAppFlow;
    final ReviewManager reviewManager;

    ReviewFlowCallback(Function2 startRateAppFlow, ReviewManager reviewManager) {
        super(1);
        this.startRateAppFlow = startRateAppFlow;
        this.reviewManager = reviewManager;
    }

    public final void onReviewInfo(final ReviewInfo reviewInfo) {
        startRateAppFlow.invoke(reviewManager, reviewInfo);
    }

    @Override
    public Object invoke(Object object) {
        // Any argument that is not a ReviewInfo throws ClassCastException here; the
        // requestReviewFlow task supplies a ReviewInfo.
        onReviewInfo((ReviewInfo) object);
        return Unit.INSTANCE;
    }
}
