package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.com.soltetec.driver.R;

/**
 * A titled box in a message, coloured by its severity.
 */
public class InfoElementView extends LinearLayout {

    private final TextView titleView;
    private final TextView textView;

    public InfoElementView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.elementSpacing);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        textView = new TextView(context);
        addView(titleView);
        addView(textView);
    }

    public void setInfo(String title, String text, InfoSeverity severity) {
        titleView.setText(title);
        textView.setText(text);
        setBackgroundColor(getContext().getColor(getColorResId(severity)));
    }

    private static int getColorResId(InfoSeverity severity) {
        switch (severity) {
            case Success:
                return R.color.message_info_success;
            case Warning:
                return R.color.message_info_warning;
            case Error:
                return R.color.message_info_error;
            default:
                return R.color.message_info;
        }
    }
}
