package widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A link of a message: its text after the icon of the site it leads to.
 */
public class LinkElementView extends AppCompatTextView {

    public LinkElementView(Context context) {
        super(context);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(ua.com.soltetec.driver.R.dimen.elementSpacing));
    }

    public void setLink(String text, int iconResId) {
        setText(text);
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);
    }
}
