package app.rating;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.callbacks.a_2;
import app.callbacks.l_2;

/**
 * The super(1) call declares a Kotlin function of arity one.
 */
final class ReviewSuccessCallback extends Lambda implements l_2 {
    final a_2 onSuccess;

    ReviewSuccessCallback(a_2 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    public final void onReviewDone(Void it) {
        onSuccess.invoke();
    }

    @Override
    public Object invoke(Object object) {
        // Only null survives the cast to Void; any other object throws ClassCastException.
        onReviewDone((Void) object);
        return Unit.INSTANCE;
    }
}
