package ua.com.soltetec.driver.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.text.b_2;

public final class HtmlParser {
    public static final HtmlParser instance = new HtmlParser();

    private HtmlParser() {
    }

    // Renames list tags so the custom tag handler can render them
    private final Spanned parseListHtml(String html) {
        D7.j_2 ulOpen = new D7.j_2("(?i)<ul[^>]*>");
        D7.j_2 ulClose = new D7.j_2("(?i)</ul>");
        D7.j_2 olOpen = new D7.j_2("(?i)<ol[^>]*>");
        D7.j_2 olClose = new D7.j_2("(?i)</ol>");
        D7.j_2 liOpen = new D7.j_2("(?i)<li[^>]*>");
        D7.j_2 liClose = new D7.j_2("(?i)</li>");
        html = ulOpen.g(html, "<unordered>");
        html = ulClose.g(html, "</unordered>");
        html = olOpen.g(html, "<ordered>");
        html = olClose.g(html, "</ordered>");
        html = liOpen.g(html, "<listitem>");
        html = liClose.g(html, "</listitem>");
        // Literal "\n" sequences in the text become line breaks before parsing.
        return b_2.a(D7.l_2.D(html, "\\n", "<br>", false, 4, null), 0, null, new ListTagHandler());
    }

    /**
     * Null input gives an empty span; on any parse failure the text falls back to the platform
     * parser without list handling.
     */
    public final Spanned toSpanned(String html) {
        if (html == null) return new SpannableString("");
        try {
            return parseListHtml(html);


        } catch (Exception ex_) {
            Spanned html2 = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            o6.l_2.e(html2, "{\n            Html.fromH…ML_MODE_LEGACY)\n        }");
            return html2;
        }
    }
}
