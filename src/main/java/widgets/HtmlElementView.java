package widgets;

import android.content.Context;
import android.text.method.LinkMovementMethod;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * A paragraph of a message given as HTML; its links can be followed.
 */
public class HtmlElementView extends AppCompatTextView {

    public HtmlElementView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setHtml(String html) {
        setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
