/*
 * A badge built from a circle image, an icon tinted with a colour filter and a count bubble. The
 * constructor inflates the layout and reads the icon and its colour from attributes. The public
 * setters then swap the circle image, retint the icon or show a count.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import ua.com.soltetec.driver.R;

/**
 * Custom view for circle icon with colored content or count
 */
public class FiltersBadgeView extends FrameLayout {

    private ImageView badgeCircle;
    private View      countContainer;
    private View      badgeRoot;
    private ImageView badgeIcon;
    private TextView  countText;
    private Drawable iconDrawable;
    private int backgroundColor;
    private int iconColor;


    public FiltersBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltersBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.widget_badge, this);
        // Attribute indices: 0 background colour (default transparent), 1 icon resource, 2 icon
        // colour (default white).
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSet66);

        // No drawable is loaded when no icon attribute is set.
        int iconRes = a.getResourceId(1, 0);
        iconDrawable = iconRes != 0 ? AppCompatResources.getDrawable(context, iconRes) : null;
        backgroundColor = a.getColor(0, androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent));
        iconColor = a.getColor(2, androidx.core.content.ContextCompat.getColor(context, android.R.color.white));
        a.recycle();

        badgeRoot = findViewById(R.id.f_bv_badge_root);
        countContainer = findViewById(R.id.f_bv_count_container);
        countText = (TextView) findViewById(R.id.f_bv_count_text);
        badgeCircle = (ImageView) findViewById(R.id.f_bv_badge_circle);
        badgeIcon = (ImageView) findViewById(R.id.f_bv_badge_icon);

        badgeIcon.setImageDrawable(iconDrawable);
        // The tint is applied after the drawable is set; with no icon attribute the image view
        // stays empty.
        badgeIcon.setColorFilter(iconColor);
    }

    /**
     * The argument is used as an image resource id, not as a colour.
     */
    public void setBadgeViewCircle(int colorRes) {
        badgeCircle.setImageResource(colorRes);
    }

    /**
     * ImageView.setColorFilter(int) expects a resolved colour value, so a colour resource id must
     * be resolved before it is passed here.
     */
    public void setColorFilter(int colorRes) {
        badgeIcon.setColorFilter(colorRes);
    }

    /**
     * Only zero hides the bubble. Any other value, negative ones included, is shown as its decimal
     * text, for example -3 shows "-3".
     */
    public void setCount(int count) {
        if (count != 0) {
            countContainer.setVisibility(VISIBLE);
            countText.setText(String.valueOf(count));
        } else {
            countContainer.setVisibility(GONE);
        }
    }
}
