/*
 * Adds hold-to-repeat behaviour to a view by wrapping a Kotlin function in a RepeatTouchListener.
 * This replaces any touch listener already set on the view.
 */
package ua.com.soltetec.driver.utils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class RepeatTouchUtils {

    public static final void setRepeatListener(final View view, final Function1<? super Integer, Unit> listener) {
        // Null arguments throw right away instead of failing later, during a touch.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        view.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeatLevel(final int level) {
                listener.invoke(level);
            }
        });
    }
}
