/*
 * Converts HTML text to a Spanned for display. List markup is routed through ListTagHandler, and
 * if that path throws, the platform's legacy parser is used instead. One shared instance is used,
 * and it holds no state.
 */
package ua.com.soltetec.driver.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class HtmlParser {
    public static final HtmlParser instance = new HtmlParser();

    private HtmlParser() {
    }

    // Renames list tags so the custom tag handler can render them
    private final Spanned parseListHtml(String html) {
        kotlin.text.Regex ulOpen = new kotlin.text.Regex("(?i)<ul[^>]*>");
        kotlin.text.Regex ulClose = new kotlin.text.Regex("(?i)</ul>");
        kotlin.text.Regex olOpen = new kotlin.text.Regex("(?i)<ol[^>]*>");
        kotlin.text.Regex olClose = new kotlin.text.Regex("(?i)</ol>");
        kotlin.text.Regex liOpen = new kotlin.text.Regex("(?i)<li[^>]*>");
        kotlin.text.Regex liClose = new kotlin.text.Regex("(?i)</li>");
        // The patterns are case-insensitive and drop any attributes, so <UL class="x"> becomes
        // <unordered>. The renamed tags are unknown to the parser and are passed to the tag
        // handler.
        html = ulOpen.replace(html, "<unordered>");
        html = ulClose.replace(html, "</unordered>");
        html = olOpen.replace(html, "<ordered>");
        html = olClose.replace(html, "</ordered>");
        html = liOpen.replace(html, "<listitem>");
        html = liClose.replace(html, "</listitem>");
        // Literal backslash-n character pairs in the text, not real newlines, become <br> before
        // parsing.
        return HtmlCompat.fromHtml(kotlin.text.StringsKt.replace(html, "\\n", "<br>", false), 0, null, new ListTagHandler());
    }

    public final Spanned toSpanned(String html) {
        if (html == null) return new SpannableString("");
        try {
            return parseListHtml(html);


        } catch (Exception ex_) {
            // Any exception from the list path lands here. The text is kept, but lists get only
            // the platform's default handling.
            Spanned html2 = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(html2, "{\n            Html.fromH…ML_MODE_LEGACY)\n        }");
            return html2;
        }
    }
}
