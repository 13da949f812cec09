/*
 * A RelativeLayout with only the XML-inflation constructor, so it can be built from layouts but
 * not from code.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the item_duration layout (CheckableItemBinding); inflated from XML.
 */
public class CheckableRelativeLayout extends RelativeLayout {

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
