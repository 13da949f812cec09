/*
 * An image view whose only addition is setIconColor, which recolours the drawn image through a
 * colour filter.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The chat's round send / attach button: an icon whose colour and background follow whether
 * there is something to send.
 */
public class ChatSendButton extends AppCompatImageView {

    public ChatSendButton(Context context) {
        super(context);
    }

    public ChatSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier colour filter on the image.
     */
    public void setIconColor(int color) {
        setColorFilter(color);
    }
}
