/*
 * A spinner whose own touch handling is switched off, since onTouchEvent never consumes an event.
 * It can look up an item position by id when its adapter is a PaymentAdapter.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
    public CustomSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returns 0 for any other adapter type, so 0 cannot tell the first item apart from an adapter
     * that has no id lookup.
     */
    public int getPositionForText(String id) {
        if (getAdapter() instanceof PaymentAdapter)
            return ((PaymentAdapter) getAdapter()).findPositionById(id);
        return 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
