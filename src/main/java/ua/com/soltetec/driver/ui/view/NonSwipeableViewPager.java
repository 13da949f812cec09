/*
 * A pager that takes no touches: both touch hooks return false, so it never drags pages, and
 * setCurrentItem is the only way to switch.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes: pages change only through setCurrentItem (the tabs above it),
 * so a horizontal swipe on a page reaches the page's own views, such as a swipeable list row.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views always get the gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that do reach the pager are refused, so no drag starts.
        return false;
    }
}
