package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A header line of a message.
 */
public class TextElementView extends AppCompatTextView {

    public TextElementView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
