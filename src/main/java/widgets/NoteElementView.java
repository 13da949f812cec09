package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small side note of a message.
 */
public class NoteElementView extends AppCompatTextView {

    public NoteElementView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTypeface(getTypeface(), Typeface.ITALIC);
    }
}
