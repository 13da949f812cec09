// Stand-in for com.wang.avi:library (AVLoadingIndicatorView), which is not served here: an
// indeterminate spinner with only the members the app calls.
package com.wang.avi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void setIndicatorColor(int color) {
        // Only tints the platform spinner; none of the library's indicator animations is drawn.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
