/*
 * Starts a RepeatTimer on press and tears it down on release or cancel; subclasses supply
 * onRepeatLevel. Elapsed time and level are stored here, and the timer reads and writes them
 * through the static accessors for the length of one hold.
 */
package ua.com.soltetec.driver.utils;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

public abstract class RepeatTouchListener implements View.OnTouchListener {
    public abstract void onRepeatLevel(int level);

    private CountDownTimer timer;
    private final long thresholdMs = 750;
    private long elapsedMillis;
    private int level = 1;

    public static final long getThresholdMs(final RepeatTouchListener listener) {
        return listener.thresholdMs;
    }

    public static final long getElapsedMillis(final RepeatTouchListener listener) {
        return listener.elapsedMillis;
    }

    public static final void setElapsedMillis(final RepeatTouchListener listener, final long value) {
        listener.elapsedMillis = value;
    }

    public static final int getLevel(final RepeatTouchListener listener) {
        return listener.level;
    }

    public static final void setLevel(final RepeatTouchListener listener, final int value) {
        listener.level = value;
    }

    /**
     * Cancels the running timer, if any, and restores the counters so the next press starts again
     * at level 1.
     */
    private final void resetState() {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        elapsedMillis = 0L;
        level = 1;
    }

    public static final void reset(final RepeatTouchListener listener) {
        listener.resetState();
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Move events leave the
        // timer running.
        if (event != null && event.getAction() == 0) {
            timer = new RepeatTimer(v, this);
            timer.start();
        } else if (event != null && event.getAction() == 1) {
            resetState();
        } else if (event != null && event.getAction() == 3) {
            resetState();
        }
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still runs.
        return false;
    }
}
