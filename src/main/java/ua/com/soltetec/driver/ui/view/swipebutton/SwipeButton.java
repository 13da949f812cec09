/*
 * Builds its own children: a centred, all-caps label filling the frame and a 48 dp thumb at the
 * start. onTouchEvent moves the thumb with the finger. On release it either snaps the thumb to the
 * end, marks the button active and calls the listener, or resets it. While active, a new
 * touch-down is refused, so the listener fires once until reset, which a click or a cancelled
 * gesture performs.
 */
package ua.com.soltetec.driver.ui.view.swipebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A track with a label and a thumb: dragging the thumb past most of the track confirms, once per
 * swipe, through the active listener. A click puts the thumb back at the start.
 */
public class SwipeButton extends FrameLayout {

    public interface OnActiveListener {
        void onActive();
    }

    /** Share of the track the thumb must cross for a swipe to count. */
    private static final float CONFIRM_SHARE = 0.8f;

    private final TextView label;
    private final View thumb;
    private OnActiveListener onActiveListener;
    /**
     * The finger's x at touch-down; the thumb offset is the distance moved since then.
     */
    private float downX;
    /**
     * True from a confirmed swipe until reset. It makes ACTION_DOWN return false, so later events
     * of that touch are not delivered.
     */
    private boolean active;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setAllCaps(true);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new View(context);
        thumb.setBackgroundColor(Color.DKGRAY);
        // 48 dp in pixels, e.g. 144 px at density 3.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(thumb, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnActiveListener(OnActiveListener listener) {
        onActiveListener = listener;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public CharSequence getText() {
        return label.getText();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The distance the thumb can travel. At least 1, so the comparisons still work before
        // layout. A width of 400 and a thumb of 144 give 256, and a swipe confirms at 204.8.
        float track = Math.max(1, getWidth() - thumb.getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return !active;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0 through track, so dragging left of the start keeps the thumb at 0.
                thumb.setTranslationX(Math.max(0, Math.min(track, event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                if (thumb.getTranslationX() >= track * CONFIRM_SHARE) {
                    // Snaps to the end so a confirmed button shows the thumb fully across.
                    thumb.setTranslationX(track);
                    active = true;
                    if (onActiveListener != null) {
                        onActiveListener.onActive();
                    }
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never confirms and puts the thumb back.
                reset();
                return true;
            default:
                // Other actions, such as extra pointers, go to the FrameLayout's default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Resets before super so click listeners see the thumb at the start and active cleared.
        reset();
        return super.performClick();
    }

    private void reset() {
        active = false;
        thumb.setTranslationX(0);
    }
}
