/*
 * Drives press-and-hold repetition. A timer started on touch-down ticks every 50 ms and advances
 * the owning RepeatTouchListener's elapsed time and level through its static accessors. It reports
 * the level once the hold passes the listener's threshold.
 */
package ua.com.soltetec.driver.utils;

import android.os.CountDownTimer;
import android.view.View;

public final class RepeatTimer extends CountDownTimer {
    final View view;
    final RepeatTouchListener listener;

    RepeatTimer(View view, RepeatTouchListener listener) {
        // An Integer.MAX_VALUE millisecond total means the timer in practice stops only when a
        // reset cancels it, not by finishing.
        super(2147483647L, 50L);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        View target = this.view;
        // Disabling the view mid-hold cancels this timer and zeroes the counters, so no further
        // callbacks fire.
        if (target != null && !target.isEnabled()) {
            RepeatTouchListener.reset(this.listener);
            return;
        }
        // Elapsed time is a tick count times 50, not measured clock time.
        RepeatTouchListener.setElapsedMillis(this.listener, RepeatTouchListener.getElapsedMillis(this.listener) + 50);
        // The longer the touch is held, the higher the repeat level (1..5)
        RepeatTouchListener.setLevel(this.listener, RepeatTouchListener.getElapsedMillis(this.listener) >= 1500 && RepeatTouchListener.getElapsedMillis(this.listener) <= 2000 ? 2 : RepeatTouchListener.getElapsedMillis(this.listener) >= 2000 && RepeatTouchListener.getElapsedMillis(this.listener) <= 3000 ? 3 : RepeatTouchListener.getElapsedMillis(this.listener) >= 3000 && RepeatTouchListener.getElapsedMillis(this.listener) <= 4000 ? 4 : RepeatTouchListener.getElapsedMillis(this.listener) > 4000 ? 5 : 1);
        // The comparison is strictly greater, so with the 750 ms threshold the first callback
        // comes at 800 ms with level 1. Level is still 2 at exactly 2000 ms and becomes 3 at 2050
        // ms.
        if (RepeatTouchListener.getElapsedMillis(this.listener) > RepeatTouchListener.getThresholdMs(this.listener)) {
            {this.listener.onRepeatLevel(RepeatTouchListener.getLevel(this.listener));}
        }
    }

    @Override
    public void onFinish() {

    }
}
