/*
 * Draws a square option tile: a tinted placeholder circle with a smaller black-tinted icon centred
 * over it. Both images are created in code rather than inflated. onMeasure sizes them from the
 * available width, optionally capped by maxSize.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class OptionView extends SquareFrameLayout {

    private AppCompatImageView backgroundIcon;
    private AppCompatImageView icon;
    /**
     * -1 means no cap, and onMeasure then uses the full width from the spec.
     */
    private int maxSize = -1;

    public OptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setLayoutParams(new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));

        backgroundIcon = new AppCompatImageView(context);
        backgroundIcon.setImageResource(R.drawable.ic_placeholder_circle);
        backgroundIcon.setColorFilter(ThemeAttrs.resolveAttrData(context, R.attr.priceLowBg));
        addView(backgroundIcon);

        icon = new AppCompatImageView(context);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.black));
        addView(icon);

        // The cast depends on addView having given the icon FrameLayout params; gravity is set
        // afterwards so the icon sits centred over the circle.
        FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        iconLayoutParams.gravity = Gravity.CENTER;
        icon.setLayoutParams(iconLayoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width alone decides the size, and both axes get the same value; e.g. width 100 with
        // maxSize 80 gives a circle of 80 and an icon of 48 (80 * 0.6, truncated).
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (maxSize != -1 && size > maxSize) {
            size = maxSize;
        }
        icon.getLayoutParams().width = (int) (size * 0.6);
        icon.getLayoutParams().height = (int) (size * 0.6);
        backgroundIcon.getLayoutParams().width = size;
        backgroundIcon.getLayoutParams().height = size;
        icon.requestLayout();
        backgroundIcon.requestLayout();
        super.onMeasure(size, size);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setMaxSize(int maxSize) {
        // Read only in onMeasure, so a new cap takes effect on the next measure pass; nothing here
        // requests layout.
        this.maxSize = maxSize;
    }
}
