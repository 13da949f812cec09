/*
 * Adapts the launch-flow success listener to a no-argument callback: invoke casts its Void
 * argument, runs onSuccess and returns Unit.
 */
package app.rating;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ReviewSuccessCallback extends Lambda implements Function1 {
    final Function0 onSuccess;

    ReviewSuccessCallback(Function0 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    public final void onReviewDone(Void it) {
        onSuccess.invoke();
    }

    @Override
    public Object invoke(Object object) {
        onReviewDone((Void) object);
        return Unit.INSTANCE;
    }
}
